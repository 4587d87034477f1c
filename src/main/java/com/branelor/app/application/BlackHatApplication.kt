/*
 * Declares the application class, which only holds fields for injection and adds no behavior.
 * @JvmField exposes each one as a plain public Java field with no getter or setter, so injection
 * code assigns it directly. Each field is null until then.
 */
package com.branelor.app.application

import app.di.GeneratedBaseApplication

/** The application; GeneratedBaseApplication injects these fields before onCreate. */
open class BlackHatApplication : GeneratedBaseApplication() {
    @JvmField var J: yj.N_2? = null
    @JvmField var K_2: D4.a_2? = null
    @JvmField var L: fb.b_2? = null
    @JvmField var appLifecycleObserver: AppLifecycleObserver? = null
    @JvmField var N: oj.C_2? = null
    @JvmField var O: x4.a_2? = null
    @JvmField var applicationPackageName: String? = null
    @JvmField var workerFactory: O1.a_2? = null
    @JvmField var R: H4.a_2? = null
}
