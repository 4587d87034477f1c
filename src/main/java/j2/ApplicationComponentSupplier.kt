package j2

import app.di.SingletonImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.managers.ComponentSupplier

/** Kind 16 is the application's component supplier, which builds its singleton component. */
class ApplicationComponentSupplier(private val kind: Int, private val captured: Any) : ComponentSupplier {
    /**
     * Any kind other than 16 throws AssertionError. For kind 16, captured must be a Context or the
     * cast fails.
     */
    override fun get(): Any = when (kind) {
        16 -> SingletonImpl(ApplicationContextModule(captured as android.content.Context))
        else -> throw AssertionError(kind)
    }
}
