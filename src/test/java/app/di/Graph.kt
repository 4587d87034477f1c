package app.di

import androidx.lifecycle.SavedStateHandle
import app.data.DataModule
import app.di2.NetworkModule
import base.BaseModule
import com.branelor.app.application.BlackHatApplication
import common.CommonModule
import core.CoreModule
import extra.ExtraModule
import modules.BindingsModule
import modules.ProvidersModule
import org.robolectric.RuntimeEnvironment
import shared.SharedModule
import support.SupportModule

/** The started application's singleton component, and a ViewModel component built on it as ViewModelFactory builds one. */
fun singleton(): SingletonImpl {
    // Throws ClassCastException unless the test is configured with BlackHatApplication.
    val app = RuntimeEnvironment.getApplication() as BlackHatApplication
    // The main Retrofit needs a stored chat URL: the stand-in backend's when it runs, else one nothing is called on.
    NetworkModule.provideEncryptedPreferences(DataModule(), app).run { if (!contains("chat_url")) edit().putString("chat_url", "http://localhost/").commit() }
    return app.generatedComponent() as SingletonImpl
}

/**
 * Every call builds a new component, so its scoped bindings are not shared with other calls.
 * Singletons still come from s.
 */
fun viewModelComponent(s: SingletonImpl = singleton()) = ViewModelComponentImpl(
    s, ActivityRetainedComponentImpl(s), ProvidersModule(), CommonModule(), BaseModule(), BindingsModule(),
    SharedModule(), SharedModule(), CommonModule(), CoreModule(13), SupportModule(1), SupportModule(17),
    CoreModule(19), CoreModule(25), BindingsModule(), BindingsModule(), BindingsModule(), ExtraModule(14),
    SupportModule(18), SavedStateHandle()
)
