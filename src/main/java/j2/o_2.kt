package j2

import app.di.SingletonImpl
import app.appcontext.ApplicationHolder
import dagger.internal.Provider

/** An R8-merged lambda; kind 16 is the application's component supplier, which builds its singleton component. */
class o_2(private val kind: Int, private val captured: Any) : Provider<Any> {
    override fun get(): Any = when (kind) {
        16 -> SingletonImpl(ApplicationHolder(captured as android.content.Context))
        else -> throw AssertionError(kind)
    }
}
