// Stands in for Hilt's ApplicationContextModule: the module that holds the application context.
package app.appcontext

import android.content.Context

class ApplicationHolder(@JvmField val a: Context) {
    val context: Context get() = a
}
