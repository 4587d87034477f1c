// Stands in for an unidentified @Provides method that takes the application Context (e); it hands the
// Context on.
package C3

import android.content.Context

object B_2 {
    @JvmStatic
    fun e(context: Context): Context = context
}
