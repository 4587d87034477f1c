/*
 * Creates ViewModel instances for a ViewModelProvider along one of two paths chosen by kind. With
 * kind 0, each call treats source as a view-model component builder and builds a new
 * ViewModelComponentImpl around a new SavedStateHandle. It then maps class names to that
 * component's providers and returns the instance from the provider matching the requested class.
 * Any other kind treats source as a Context, reaches the application component through it and
 * returns a newly built object from that component chain. Both overloads without CreationExtras
 * throw, so callers must supply extras.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ActivityRetainedComponentImpl
import app.di.SingletonImpl
import app.di.ViewModelComponentImpl
import base.BaseModule
import builders.ComponentBuilder
import com.google.common.collect.ImmutableMap
import common.CommonModule
import components.ViewModelComponentBuilderImpl
import core.CoreModule
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.Provider
import extra.ExtraModule
import java.io.Closeable
import modules.BindingsModule
import modules.ProvidersModule
import shared.SharedModule
import support.SupportModule

/**
 * kind picks the path in both create overloads; source must be a ViewModelComponentBuilderImpl
 * when kind is 0 and a Context otherwise, or the casts below throw ClassCastException.
 */
class ViewModelFactory(private val kind: Int, private val tag: Any, private val source: Any) : ViewModelProvider.Factory {

    /**
     * Both kinds reject creation without extras, so ViewModelProvider must reach the overload that
     * takes CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method." )
            else -> throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method." )
        }
    }

    /**
     * The when result is cast unchecked to the erased T, so a type mismatch surfaces only where
     * the caller uses the returned value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (kind) {
            0 -> {
                // One RetainedLifecycleImpl per created ViewModel; the closeable added at the end
                // dispatches its onCleared when that ViewModel is cleared.
                val viewModelC = RetainedLifecycleImpl()
                val builder = source as ComponentBuilder
                // Built from the extras, which must carry the saved-state registry owner and
                // view-model store owner entries androidx requires, otherwise this call throws.
                val savedStateHandle: SavedStateHandle = extras.createSavedStateHandle()
                val builderImpl = builder as ViewModelComponentBuilderImpl
                // Handle and lifecycle go onto the builder before the component is constructed,
                // and the same handle is passed to the constructor as well, so both hold one
                // instance.
                builderImpl.savedStateHandle = savedStateHandle
                builderImpl.viewModelC = viewModelC
                // A new component is built on every call from the builder's app and
                // activity-retained components, new module instances and the handle, so each
                // ViewModel gets its own component.
                val viewModelImpl = ViewModelComponentImpl(
                    builderImpl.appComponent as SingletonImpl, builderImpl.activityRetainedComponent as ActivityRetainedComponentImpl,
                    ProvidersModule(), CommonModule(), BaseModule(), BindingsModule(),
                    SharedModule(), SharedModule(), CommonModule(), CoreModule(13), SupportModule(1), SupportModule(17),
                    CoreModule(19), CoreModule(25), BindingsModule(), BindingsModule(), BindingsModule(), ExtraModule(14),
                    SupportModule(18), savedStateHandle
                )
                // Taken from the component just built; its provider fields supply the map values
                // put below.
                val entryPoint = (EntryPoints.get(viewModelImpl, ViewModelMapEntryPoint::class.java) as ViewModelMapEntryPoint) as ViewModelComponentImpl
                // The expected size of 54 must equal the number of put calls below. Adding or
                // removing a provider means changing both.
                // View model providers keyed by class name
                val mapBuilder = ImmutableMap.builderWithExpectedSize<String, Any>(54)
                mapBuilder.put("app.pririlor.rooms.DashboardViewModel", entryPoint.zaHProvider)
                mapBuilder.put("account.AccountViewModel", entryPoint.p9CProvider)
                mapBuilder.put("calendarui.CalendarViewModel", entryPoint.e7KProvider)
                mapBuilder.put("inbox.InboxViewModel", entryPoint.w4AProvider)
                mapBuilder.put("tasks.TasksViewModel", entryPoint.w4KProvider)
                mapBuilder.put("submissions.SubmissionsViewModel", entryPoint.kaSProvider)
                mapBuilder.put("drafts.DraftEditorViewModel", entryPoint.zaIProvider)
                mapBuilder.put("chat.ChatViewModel", entryPoint.l6RProvider)
                mapBuilder.put("content.ContentViewModel", entryPoint.n7NProvider)
                mapBuilder.put("account.SignInViewModel", entryPoint.p9JProvider)
                mapBuilder.put("attendance.AttendanceViewModel", entryPoint.v7KProvider)
                mapBuilder.put("home.HomeContentViewModel", entryPoint.u7FProvider)
                mapBuilder.put("home.HomeBannerViewModel", entryPoint.u7QProvider)
                mapBuilder.put("home.HomeViewModel", entryPoint.u7UProvider)
                mapBuilder.put("formsui.FormListViewModel", entryPoint.q8LProvider)
                mapBuilder.put("announcements.AnnouncementsViewModel", entryPoint.f8KProvider)
                mapBuilder.put("formsui.FormDetailViewModel", entryPoint.q8VProvider)
                mapBuilder.put("menu.MenuViewModel", entryPoint.b8LProvider)
                mapBuilder.put("app.documents.ui.DocumentsViewModel", entryPoint.n8QProvider)
                mapBuilder.put("directory.DirectoryViewModel", entryPoint.k8QProvider)
                mapBuilder.put("start.LauncherViewModel", entryPoint.c7WProvider)
                mapBuilder.put("links.LinksViewModel", entryPoint.d5OProvider)
                mapBuilder.put("app.main.sections.MainViewModel", entryPoint.s8JProvider)
                mapBuilder.put("settingsui.SettingsViewModel", entryPoint.d5A0Provider)
                mapBuilder.put("uploads.UploadsViewModel", entryPoint.r4T0Provider)
                mapBuilder.put("account.SignOutViewModel", entryPoint.v5VProvider)
                mapBuilder.put("preview.PreviewViewModel", entryPoint.p9NProvider)
                mapBuilder.put("gallery.GalleryViewModel", entryPoint.y5VProvider)
                mapBuilder.put("uploads.UploadProgressViewModel", entryPoint.b6HProvider)
                mapBuilder.put("uploads.UploadEditorViewModel", entryPoint.v5WProvider)
                mapBuilder.put("polls.PollsViewModel", entryPoint.v5I1Provider)
                mapBuilder.put("groups.GroupsViewModel", entryPoint.d9NProvider)
                mapBuilder.put("mapping.ReportsViewModel", entryPoint.caRProvider)
                mapBuilder.put("account.ProfileViewModel", entryPoint.m9JProvider)
                mapBuilder.put("eventsui.EventsViewModel", entryPoint.p9KProvider)
                mapBuilder.put("support.SupportViewModel", entryPoint.f9GProvider)
                mapBuilder.put("faqui.FaqViewModel", entryPoint.w6JProvider)
                mapBuilder.put("news.NewsViewModel", entryPoint.t6WProvider)
                mapBuilder.put("notificationsettings.NotificationSettingsViewModel", entryPoint.i6YProvider)
                mapBuilder.put("formsmenu.FormsMenuViewModel", entryPoint.z9MProvider)
                mapBuilder.put("account.AccountSettingsViewModel", entryPoint.w8VProvider)
                mapBuilder.put("contacts.ContactsViewModel", entryPoint.p9P0Provider)
                mapBuilder.put("timeline.TimelineViewModel", entryPoint.z6EProvider)
                mapBuilder.put("messaging.ConversationsViewModel", entryPoint.x9QProvider)
                mapBuilder.put("messaging.ConversationViewModel", entryPoint.xaYProvider)
                mapBuilder.put("start.SplashViewModel", entryPoint.kbSProvider)
                mapBuilder.put("ui.SectionsViewModel", entryPoint.kbQProvider)
                mapBuilder.put("account.ChangePasswordViewModel", entryPoint.d5T0Provider)
                mapBuilder.put("start.LanguageViewModel", entryPoint.f6WProvider)
                mapBuilder.put("alerts.AlertsViewModel", entryPoint.p9Y0Provider)
                mapBuilder.put("app.forms.rooms.FormsViewModel", entryPoint.d5L0Provider)
                mapBuilder.put("app.classinfo.ClassInfoViewModel", entryPoint.o6NProvider)
                mapBuilder.put("com.branelor.rooms.streams.ui.StreamsViewModel", entryPoint.streamsProvider)
                mapBuilder.put("classworklist.ClassworkListViewModel", entryPoint.classworkListProvider)
                // Guava's build throws IllegalArgumentException if two puts share a key, so each
                // class name must appear only once.
                val map: ImmutableMap<String, Any> = mapBuilder.build()
                if (modelClass !is Class<*>) {
                    throw IllegalArgumentException("Key must be a class")
                }
                // The key is Class.getName, so requesting inbox.InboxViewModel finds
                // entryPoint.w4AProvider; a class with no entry gives null here.
                val provider = map.get(modelClass.name) as Provider<*>?
                val creationCallback = extras.get(HiltViewModelFactory.CREATION_CALLBACK_KEY) as ((Any) -> Any)?
                EntryPoints.get(viewModelImpl, ViewModelMapEntryPoint::class.java) as ViewModelMapEntryPoint
                // The assisted-creator map is empty, so this lookup gives null and the provider
                // branch handles the request.
                val assistedCreator = ImmutableMap.of<Any, Any>().get(modelClass)
                val viewModel: ViewModel
                // Without an assisted creator, a creation callback in the extras is rejected and
                // the class must have a provider; error throws IllegalStateException carrying the
                // message.
                if (assistedCreator == null) {
                    if (creationCallback != null) {
                        error("Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel.")
                    }
                    if (provider == null) {
                        error("Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    viewModel = provider.get() as ViewModel
                } else {
                    // The assisted path needs the class to be absent from the provider map and a
                    // callback to be present; the callback receives the creator and returns the
                    // ViewModel.
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (creationCallback == null) {
                        error("Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    viewModel = creationCallback.invoke(assistedCreator) as ViewModel
                }
                // androidx closes added closeables when the ViewModel is cleared, which here
                // dispatches onCleared on the lifecycle created at the start of this branch.
                val closeable = Closeable {
                    viewModelC.dispatchOnCleared()
                }
                viewModel.addCloseable(closeable)
                viewModel
            }
            else -> {
                // The extras are stored on this builder before it is passed along at the end of
                // the branch.
                val viewModelComponentBuilder: dagger.hilt.android.internal.managers.i_2 = dagger.hilt.android.internal.managers.i_2()
                viewModelComponentBuilder.a = extras
                // source must be a Context on this path; the application is reached through its
                // applicationContext.
                val context: Context = source as Context
                val appComponent = (EntryPoints.get(Contexts.getApplication(context.applicationContext),
                    dagger.hilt.android.internal.managers.c_2::class.java) as SingletonImpl).appComponent
                // A new activity-retained component is built from the application component on
                // each call.
                val activityRetainedComponent = ActivityRetainedComponentImpl(appComponent)
                // The constructed object is this branch's result and is returned cast to T.
                dagger.hilt.android.internal.managers.d_2(activityRetainedComponent, viewModelComponentBuilder)
            }
        } as T
    }
}
