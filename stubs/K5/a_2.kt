// Stands in for Hilt's ApplicationContextModule_ProvideContextFactory; b = provideContext.
package K5

import android.content.Context
import app.appcontext.ApplicationHolder

object a_2 {
    @JvmStatic
    fun b(module: ApplicationHolder): Context = dagger.internal.Preconditions.checkNotNullFromProvides(module.a)
}
