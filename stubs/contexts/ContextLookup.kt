// Stands in for Hilt's Contexts.getApplication: the Application behind a Context.
package contexts

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

object ContextLookup {
    @JvmStatic
    tailrec fun findApplication(context: Context): Application = when (context) {
        is Application -> context
        is ContextWrapper -> findApplication(context.baseContext)
        else -> throw IllegalStateException("Could not find an Application in the given context: $context")
    }
}
