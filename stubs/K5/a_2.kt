// Stands in for Hilt's ApplicationContextModule_ProvideContextFactory; b = provideContext.
package K5

import android.content.Context
import dagger.hilt.android.internal.modules.ApplicationContextModule

object a_2 {
    @JvmStatic
    fun b(module: ApplicationContextModule): Context = Bd.e0_2.h(module.provideContext())
}
