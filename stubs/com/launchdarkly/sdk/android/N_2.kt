// Stands in for an R8 bag of merged static helpers (not a LaunchDarkly class); each member hands
// on to the library function it was made from.
package com.launchdarkly.sdk.android

import android.content.Context
import android.widget.TextView
import androidx.room.Room
import androidx.room.RoomDatabase

object N_2 {
    /** Room.databaseBuilder. */
    @JvmStatic
    fun <T : RoomDatabase> F(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, klass, name)

    /** Data binding's TextViewBindingAdapter.getTextString: the view's text as a String. */
    @JvmStatic
    fun O(view: TextView): String? = view.text?.toString()

    /** Play services' Preconditions.checkNotNull: the reference, or a NullPointerException. */
    @JvmStatic
    fun <T : Any> r(reference: T?): T = java.util.Objects.requireNonNull(reference)!!

    /** Data binding's TextViewBindingAdapter.setText. */
    @JvmStatic
    fun h0(view: TextView, text: CharSequence?) {
        view.text = text
    }
}
