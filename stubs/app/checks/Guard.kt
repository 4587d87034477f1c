// Stands in for Dagger's Preconditions.checkNotNullFromProvides and Hilt's Contexts.getApplication.
package app.checks

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

object Guard {
    @JvmStatic
    fun <T> checkAndGet(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    @JvmStatic
    fun getApplication(context: Context): Application {
        var unwrapped = context
        while (unwrapped is ContextWrapper) {
            if (unwrapped is Application) return unwrapped
            unwrapped = unwrapped.baseContext
        }
        throw IllegalStateException("Could not find an Application in the given context: $context")
    }
}
