/*
 * Writes info and debug messages to the Android log under one fixed tag.
 */
package logging

import android.util.Log

object Logger {
    private const val TAG = "Socket"

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
