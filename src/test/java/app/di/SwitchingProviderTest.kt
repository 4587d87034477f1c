/*
 * Checks the dependency graph built through the singleton and viewModelComponent helpers. It
 * covers four things: the application is injected at startup, SwitchingProvider builds a value for
 * each id in its range and rejects the rest, scoped bindings are cached once per component, and
 * the language ViewModel reacts to its events. Every component here is built on the already
 * started application's singleton component. Singleton-scoped values are therefore shared across
 * ViewModel components, while ViewModel-scoped ones are not.
 */
package app.di

import androidx.lifecycle.ViewModel
import com.branelor.app.application.BlackHatApplication
import kotlinx.coroutines.runBlocking
import locale.GetCurrentLocaleUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.LanguageConfirmedEvent
import start.LanguageListRequestedEvent
import start.LanguageViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = BlackHatApplication::class)
class SwitchingProviderTest {
    private val s = singleton()
    private val component = viewModelComponent(s)

    /**
     * Builds a SwitchingProvider for one id on each call; with providerId 1 the ids 0 to 77 are
     * valid, and with providerId 0 only id 0 is.
     */
    private fun get(id: Int, providerId: Int = 1): Any? = SwitchingProvider<Any>(s, component, id, providerId).get()

    @Test
    fun theApplicationIsInjectedBeforeOnCreate() {
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        assertTrue(app.injected)
        assertSame(s.U.get(), app.J)
        assertEquals(app.packageName, app.applicationPackageName)
        assertEquals(3, app.workerFactory!!.workerFactories.size)
        assertSame(app, app.R!!.context)
    }

    @Test
    fun everyBindingIsBuiltAndUnknownIdsFail() {
        // All 78 ids from 0 to 77 yield a value: 50 are ViewModels and the other 28 are other
        // objects. The ids 78 and -1 fall outside the range and fail with AssertionError.
        val built = (0..77).map { get(it) }
        built.forEach { assertNotNull(it) }
        assertEquals(50, built.count { it is ViewModel })
        assertThrows(AssertionError::class.java) { get(78) }
        assertThrows(AssertionError::class.java) { get(-1) }
        assertTrue(get(0, providerId = 0) is main.MainState)
        assertThrows(AssertionError::class.java) { get(1, providerId = 0) }
    }

    @Test
    fun scopedBindingsAreCachedPerComponentAndSingletonsOnce() {
        // taskRepositoryProvider is scoped to its component, so repeated gets return one instance
        // while a second component makes its own. p9CProvider builds a new value on every get.
        // configRepositoryProvider returns the singleton's instance to every ViewModel component.
        assertSame(component.taskRepositoryProvider.get(), component.taskRepositoryProvider.get())
        assertNotSame(component.taskRepositoryProvider.get(), viewModelComponent(s).taskRepositoryProvider.get())
        assertNotSame(component.p9CProvider.get(), component.p9CProvider.get())
        assertSame(s.configRepositoryProvider.get(), viewModelComponent(s).singletonImpl.configRepositoryProvider.get())
        val activityComponent = ViewModelFactoryComponent(s, ActivityRetainedComponentImpl(s))
        assertSame(activityComponent.viewModelFactoryProvider.get(), activityComponent.viewModelFactoryProvider.get())
    }

    @Test
    fun theLanguageViewModelHandlesItsEvents() {
        val vm = get(76) as LanguageViewModel
        // Idling the main looper runs the work the ViewModel posted while being created, so its
        // locale values are in place before the asserts read them.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(4, vm.eventHandlers.size)
        assertEquals(runBlocking { GetCurrentLocaleUseCase().getLocale() }.languageCode, (vm.currentLocale.value as locale.LocaleModel).languageCode)
        assertEquals(s.authRepositoryProvider.get().sessionState.value.locale, vm.selectedLocale.value)
        // A list request opens the language list and confirmation closes it; each event needs the
        // looper idled before its effect is visible.
        vm.onEvent(LanguageListRequestedEvent())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(vm.listOpen.value)
        vm.onEvent(LanguageConfirmedEvent())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(false, vm.listOpen.value)
    }
}
