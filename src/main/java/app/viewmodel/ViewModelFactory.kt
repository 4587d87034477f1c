package app.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.m0_2
import app.di.ActivityRetainedComponentImpl
import app.di.AppComponentImpl
import app.di.ViewModelComponentImpl
import base.BaseModule
import builders.ComponentBuilder
import collect.FrozenMap
import collect.MapBuilder
import com.google.android.gms.internal.measurement.v1_2
import common.CommonModule
import components.ViewModelComponentBuilderImpl
import contexts.ContextLookup
import core.CoreModule
import creation.ViewModelExtras
import entrypoints.EntryPointLookup
import extra.ExtraModule
import format.MessageFormatter
import functions.Callback
import inject.InstanceProvider
import java.io.Closeable
import modules.BindingsModule
import modules.ProvidersModule
import shared.SharedModule
import support.SupportModule

/**
 * kind picks the branch: 0 expects source to be a component builder, any other kind expects source
 * to be a Context.
 */
class ViewModelFactory(private val kind: Int, private val tag: Any, private val source: Any) : ViewModelProvider.Factory {

    /**
     * Both kinds reject creation without extras; callers must use the overload that takes extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method." )
            else -> throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method." )
        }
    }

    override fun b(modelClass: Class<*>, extras: ViewModelExtras): ViewModel {
        return when (kind) {
            0 -> {
                val viewModelC = ViewModelLifecycle()
                val builder = source as ComponentBuilder
                // The handle comes from the extras and goes on the builder before the component is
                // built, so the component shares it.
                val savedStateHandle: SavedStateHandle = m0_2.c(extras)
                val builderImpl = builder as ViewModelComponentBuilderImpl
                builderImpl.savedStateHandle = savedStateHandle
                builderImpl.viewModelC = viewModelC
                val viewModelImpl = ViewModelComponentImpl(
                    builderImpl.appComponent as AppComponentImpl, builderImpl.activityRetainedComponent as ActivityRetainedComponentImpl,
                    ProvidersModule(), CommonModule(), BaseModule(), BindingsModule(),
                    SharedModule(), SharedModule(), CommonModule(), CoreModule(13), SupportModule(1), SupportModule(17),
                    CoreModule(19), CoreModule(25), BindingsModule(), BindingsModule(), BindingsModule(), ExtraModule(14),
                    SupportModule(18), savedStateHandle
                )
                // The component exposes the view model providers that the map below is built from.
                val entryPoint = (EntryPointLookup.get(viewModelImpl, ViewModelMapEntryPoint::class.java) as ViewModelMapEntryPoint) as ViewModelComponentImpl
                // The expected size of 52 must equal the number of put calls below. Adding or
                // removing a provider means changing both.
                v1_2.m(52, "expectedSize")
                // View model providers keyed by class name
                val mapBuilder = MapBuilder(52)
                mapBuilder.put("Za.h", entryPoint.zaHProvider)
                mapBuilder.put("P9.c", entryPoint.p9CProvider)
                mapBuilder.put("E7.k_2", entryPoint.e7KProvider)
                mapBuilder.put("W4.a", entryPoint.w4AProvider)
                mapBuilder.put("W4.K", entryPoint.w4KProvider)
                mapBuilder.put("ka.s", entryPoint.kaSProvider)
                mapBuilder.put("za.i", entryPoint.zaIProvider)
                mapBuilder.put("l6.r", entryPoint.l6RProvider)
                mapBuilder.put("N7.n", entryPoint.n7NProvider)
                mapBuilder.put("P9.j", entryPoint.p9JProvider)
                mapBuilder.put("V7.k", entryPoint.v7KProvider)
                mapBuilder.put("u7.f", entryPoint.u7FProvider)
                mapBuilder.put("u7.q", entryPoint.u7QProvider)
                mapBuilder.put("u7.U", entryPoint.u7UProvider)
                mapBuilder.put("q8.l", entryPoint.q8LProvider)
                mapBuilder.put("f8.k", entryPoint.f8KProvider)
                mapBuilder.put("q8.V", entryPoint.q8VProvider)
                mapBuilder.put("B8.l", entryPoint.b8LProvider)
                mapBuilder.put("n8.q", entryPoint.n8QProvider)
                mapBuilder.put("K8.q", entryPoint.k8QProvider)
                mapBuilder.put("c7.w", entryPoint.c7WProvider)
                mapBuilder.put("d5.o", entryPoint.d5OProvider)
                mapBuilder.put("S8.j", entryPoint.s8JProvider)
                mapBuilder.put("d5.a0", entryPoint.d5A0Provider)
                mapBuilder.put("R4.t0", entryPoint.r4T0Provider)
                mapBuilder.put("V5.v", entryPoint.v5VProvider)
                mapBuilder.put("P9.n", entryPoint.p9NProvider)
                mapBuilder.put("Y5.v", entryPoint.y5VProvider)
                mapBuilder.put("b6.h", entryPoint.b6HProvider)
                mapBuilder.put("V5.W", entryPoint.v5WProvider)
                mapBuilder.put("V5.i1", entryPoint.v5I1Provider)
                mapBuilder.put("d9.n", entryPoint.d9NProvider)
                mapBuilder.put("ca.r", entryPoint.caRProvider)
                mapBuilder.put("m9.j", entryPoint.m9JProvider)
                mapBuilder.put("P9.K", entryPoint.p9KProvider)
                mapBuilder.put("F9.G", entryPoint.f9GProvider)
                mapBuilder.put("W6.J", entryPoint.w6JProvider)
                mapBuilder.put("T6.w", entryPoint.t6WProvider)
                mapBuilder.put("i6.Y", entryPoint.i6YProvider)
                mapBuilder.put("z9.m", entryPoint.z9MProvider)
                mapBuilder.put("W8.v", entryPoint.w8VProvider)
                mapBuilder.put("P9.p0", entryPoint.p9P0Provider)
                mapBuilder.put("z6.E", entryPoint.z6EProvider)
                mapBuilder.put("X9.q", entryPoint.x9QProvider)
                mapBuilder.put("Xa.y", entryPoint.xaYProvider)
                mapBuilder.put("kb.s", entryPoint.kbSProvider)
                mapBuilder.put("kb.Q", entryPoint.kbQProvider)
                mapBuilder.put("d5.t0", entryPoint.d5T0Provider)
                mapBuilder.put("f6.w", entryPoint.f6WProvider)
                mapBuilder.put("P9.y0", entryPoint.p9Y0Provider)
                mapBuilder.put("d5.L0", entryPoint.d5L0Provider)
                mapBuilder.put("O6.n", entryPoint.o6NProvider)
                val map: FrozenMap = mapBuilder.build()
                if (modelClass !is Class<*>) {
                    throw IllegalArgumentException("Key must be a class")
                }
                // Looked up by the class's binary name. A class with no entry gives null here.
                val provider = map.get(modelClass.name) as InstanceProvider?
                val creationCallback = extras.get(ViewModelFactoryKeys.CREATION_CALLBACK) as Callback?
                EntryPointLookup.get(viewModelImpl, ViewModelMapEntryPoint::class.java) as ViewModelMapEntryPoint
                // At most one of provider and assistedCreator may be present. Each mismatch below
                // fails with its own message.
                val assistedCreator = FrozenMap.EMPTY.get(modelClass)
                val viewModel: ViewModel
                // Plain path: a creation callback is an error, and a missing provider is an error.
                if (assistedCreator == null) {
                    if (creationCallback != null) {
                        error(MessageFormatter.format(modelClass, StringBuilder("Found creation callback but class "), " does not have an assisted factory specified in @HiltViewModel."))
                    }
                    if (provider == null) {
                        error(MessageFormatter.format(modelClass, StringBuilder("Expected the @HiltViewModel-annotated class "), " to be available in the multi-binding of @HiltViewModelMap but none was found."))
                    }
                    // Reached only when provider is non-null.
                    viewModel = provider.get() as ViewModel
                } else {
                    // Assisted path: a class found in both maps is treated as an internal
                    // inconsistency, not a caller error.
                    if (provider != null) {
                        throw AssertionError(MessageFormatter.format(modelClass, StringBuilder("Found the @HiltViewModel-annotated class "), " in both the multi-bindings of @HiltViewModelMap and " + "@HiltViewModelAssistedMap."))
                    }
                    if (creationCallback == null) {
                        error(MessageFormatter.format(modelClass, StringBuilder("Found @HiltViewModel-annotated class "), " using @AssistedInject but no creation callback was provided in CreationExtras."))
                    }
                    // The callback receives the assisted creator and must return the view model.
                    viewModel = creationCallback.invoke(assistedCreator) as ViewModel
                }
                // Registered with the view model so that closing its closeables dispatches cleared
                // to viewModelC.
                val closeable = Closeable {
                    viewModelC.dispatchCleared()
                }
                val closeables = viewModel.I
                // If the view model has no closeable set, the hook is not registered and
                // viewModelC is never told.
                if (closeables != null) {
                    synchronized(closeables) {
                        viewModel.I.add(closeable)
                    }
                }
                viewModel
            }
            else -> {
                // The builder carries the extras into the component created below.
                val viewModelComponentBuilder: dagger.hilt.android.internal.managers.i_2 = dagger.hilt.android.internal.managers.i_2()
                viewModelComponentBuilder.a = extras
                val context: Context = source as Context
                // Resolved through the application context, so the lookup does not depend on which
                // context was passed in.
                val appComponent = (EntryPointLookup.get(ContextLookup.findApplication(context.applicationContext),
                    dagger.hilt.android.internal.managers.c_2::class.java) as AppComponentImpl).appComponent
                // Each call creates a new activity-retained component from the app component.
                val activityRetainedComponent = ActivityRetainedComponentImpl(appComponent)
                dagger.hilt.android.internal.managers.d_2(activityRetainedComponent, viewModelComponentBuilder)
            }
        }
    }
}
