/*
 * Tests ViewModel creation through Hilt's factory path and through ViewModelFactory. Given 0 and a
 * ViewModel component builder, ViewModelFactory builds ViewModels from the graph; given 1 and an
 * activity, it builds a holder around a new activity-retained component. The tests cover lookup by
 * class, the error messages for missing keys, unbound classes and unexpected creation callbacks,
 * and that clearing a ViewModelStore reaches the listeners on the component's lifecycle.
 */
package app.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.viewmodel.ViewModelFactory
import com.branelor.app.application.BlackHatApplication
import components.ViewModelComponentBuilderImpl
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.d_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Plain is in no Hilt ViewModel map, so it shows both the fallback to the default factory and the
 * error for an unbound class.
 */
class Plain : ViewModel()

@RunWith(RobolectricTestRunner::class)
@Config(application = BlackHatApplication::class)
class ViewModelFactoryTest {
    private val s = singleton()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Adds a ViewModel key to the activity's default extras; as errorPaths checks, create with
     * extras that lack such a key throws IllegalArgumentException.
     */
    private val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply {
        set(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, "key")
    }
    /**
     * Both parent components are set on the builder before any factory uses it; after a create,
     * viewModelC on this builder is the lifecycle whose listeners hear about clearing.
     */
    private val builder = ViewModelComponentBuilderImpl().apply { appComponent = s; activityRetainedComponent = ActivityRetainedComponentImpl(s) }

    @Test
    fun eachViewModelKeyGivesItsViewModelFromTheGraph() {
        val factory = ViewModelFactoryComponent(s, ActivityRetainedComponentImpl(s)).createHiltViewModelFactory()
            .getHiltViewModelFactory(activity.defaultViewModelProviderFactory)
        val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
        // Reuses provider ids 0 to 77 to collect the classes of the 50 ViewModels the graph can
        // build, so each bound class is checked against the Hilt factory.
        val classes = (0..77).map { SwitchingProvider<Any>(s, viewModelComponent(s), it, 1).get() }.filterIsInstance<ViewModel>().map { it.javaClass }
        assertEquals(50, classes.size)
        classes.forEach { assertTrue(it.isInstance(provider[it])) }
        // A class outside the Hilt map is still created, by the activity's default factory handed
        // to getHiltViewModelFactory.
        assertTrue(provider[Plain::class.java] is Plain)
    }

    @Test
    fun errorPaths() {
        val factory = ViewModelFactory(0, Unit, builder)
        // create without extras is unsupported, extras without a ViewModel key are rejected, and a
        // keyed but unbound class fails with the message checked below.
        assertThrows(UnsupportedOperationException::class.java) { factory.create(Plain::class.java) }
        assertThrows(IllegalArgumentException::class.java) { factory.create(Plain::class.java, MutableCreationExtras()) }
        val unknown = assertThrows(IllegalStateException::class.java) { factory.create(Plain::class.java, extras) }
        assertEquals("Expected the @HiltViewModel-annotated class app.di.Plain to be available in the multi-binding of @HiltViewModelMap but none was found.", unknown.message)
        // With a creation callback present, a bound class whose @HiltViewModel names no assisted
        // factory is refused rather than built by the callback.
        extras[HiltViewModelFactory.CREATION_CALLBACK_KEY] = { _: Any -> Plain() }
        val callback = assertThrows(IllegalStateException::class.java) { factory.create(start.SplashViewModel::class.java, extras) }
        assertEquals("Found creation callback but class start.SplashViewModel does not have an assisted factory specified in @HiltViewModel.", callback.message)
    }

    @Test
    fun clearingTheViewModelTellsItsComponentLifecycle() {
        var cleared = 0
        val store = androidx.lifecycle.ViewModelStore()
        ViewModelProvider(store, ViewModelFactory(0, Unit, builder), extras)[alerts.AlertsViewModel::class.java]
        // The listener goes on the component lifecycle held by the builder after the ViewModel was
        // created, and clearing the store fires it exactly once.
        builder.viewModelC!!.addOnClearedListener { cleared++ }
        store.clear()
        assertEquals(1, cleared)
    }

    @Test
    fun theRetainedKindHoldsANewActivityRetainedComponent() {
        val store = androidx.lifecycle.ViewModelStore()
        // Given 1 and the activity, the factory returns a holder whose new component has the
        // singleton component as its app module.
        val holder = ViewModelProvider(store, ViewModelFactory(1, Unit, activity), extras)[d_2::class.java]
        assertSame(s, holder.component.appModule)
        assertSame(activity, holder.savedStateHandleHolder.a!![androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY])
        var cleared = false
        (holder.component.singletonProvider.get() as RetainedLifecycleImpl).addOnClearedListener { cleared = true }
        store.clear()
        assertTrue(cleared)
    }
}
