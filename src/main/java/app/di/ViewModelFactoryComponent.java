/*
 * Component scoped between the activity-retained component and individual view models. It keeps a
 * cached view model factory provider. Each call to createHiltViewModelFactory builds a fresh map
 * of view model class names, exposes that map keyed by Class through LazyClassKeyMap, and pairs it
 * with a view model component builder that holds the singleton and activity-retained components.
 * Both parts are returned together as an InternalFactoryFactory.
 */
package app.di;

import app.main.sections.u0_2;

import c7.u_2;

import com.google.android.gms.internal.measurement.v1_2;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;

import yf.O_2;
import yf.o0_2;

public final class ViewModelFactoryComponent implements u0_2, L6.a_2, u_2, Ai.a_2, dagger.hilt.android.internal.managers.h_2, dagger.hilt.internal.GeneratedComponent {
    public final ViewModelFactoryComponent component = this;
    public final SingletonImpl appModule;
    /**
     * Parent component whose retained scope outlives single activity instances.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * DoubleCheck keeps the first instance it gets from the wrapped provider and returns that same
     * instance on later calls.
     */
    public final Provider viewModelFactoryProvider;

    public ViewModelFactoryComponent(SingletonImpl appModule, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appModule = appModule;
        this.activityRetainedComponent = activityRetainedComponent;
        // The provider is wrapped by DoubleCheck and built once per component, with switch index 0
        // selecting what it supplies.
        this.viewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider(appModule, this, 0, 0));
    }

    /**
     * Each call builds a new key map and a new builder; nothing from a previous call is reused.
     */
    public final app.viewmodel.InternalFactoryFactory createHiltViewModelFactory() {
        // The expected size, 54, matches the number of keys added below, so the builder never has
        // to grow.
        v1_2.m(54, "expectedSize");
        O_2 builder = new O_2(54);

        // Keys of the view models that can be created through this factory.
        Boolean bool = Boolean.TRUE;
        // Each key must equal a class's binary name, because LazyClassKeyMap looks entries up by
        // Class name; a key that matches no class is never found.
        builder.b("app.pririlor.rooms.DashboardViewModel", bool);
        builder.b("account.AccountViewModel", bool);
        builder.b("calendarui.CalendarViewModel", bool);
        builder.b("inbox.InboxViewModel", bool);
        builder.b("tasks.TasksViewModel", bool);
        builder.b("submissions.SubmissionsViewModel", bool);
        builder.b("drafts.DraftEditorViewModel", bool);
        builder.b("chat.ChatViewModel", bool);
        builder.b("content.ContentViewModel", bool);
        builder.b("account.SignInViewModel", bool);
        builder.b("attendance.AttendanceViewModel", bool);
        builder.b("home.HomeContentViewModel", bool);
        builder.b("home.HomeBannerViewModel", bool);
        builder.b("home.HomeViewModel", bool);
        builder.b("formsui.FormListViewModel", bool);
        builder.b("announcements.AnnouncementsViewModel", bool);
        builder.b("formsui.FormDetailViewModel", bool);
        builder.b("menu.MenuViewModel", bool);
        builder.b("app.documents.ui.DocumentsViewModel", bool);
        builder.b("directory.DirectoryViewModel", bool);
        builder.b("start.LauncherViewModel", bool);
        builder.b("links.LinksViewModel", bool);
        builder.b("app.main.sections.MainViewModel", bool);
        builder.b("settingsui.SettingsViewModel", bool);
        builder.b("uploads.UploadsViewModel", bool);
        builder.b("account.SignOutViewModel", bool);
        builder.b("preview.PreviewViewModel", bool);
        builder.b("gallery.GalleryViewModel", bool);
        builder.b("uploads.UploadProgressViewModel", bool);
        builder.b("uploads.UploadEditorViewModel", bool);
        builder.b("polls.PollsViewModel", bool);
        builder.b("groups.GroupsViewModel", bool);
        builder.b("mapping.ReportsViewModel", bool);
        builder.b("account.ProfileViewModel", bool);
        builder.b("eventsui.EventsViewModel", bool);
        builder.b("support.SupportViewModel", bool);
        builder.b("faqui.FaqViewModel", bool);
        builder.b("news.NewsViewModel", bool);
        builder.b("notificationsettings.NotificationSettingsViewModel", bool);
        builder.b("formsmenu.FormsMenuViewModel", bool);
        builder.b("account.AccountSettingsViewModel", bool);
        builder.b("contacts.ContactsViewModel", bool);
        builder.b("timeline.TimelineViewModel", bool);
        builder.b("messaging.ConversationsViewModel", bool);
        builder.b("messaging.ConversationViewModel", bool);
        builder.b("start.SplashViewModel", bool);
        builder.b("ui.SectionsViewModel", bool);
        builder.b("account.ChangePasswordViewModel", bool);
        builder.b("start.LanguageViewModel", bool);
        builder.b("alerts.AlertsViewModel", bool);
        builder.b("app.forms.rooms.FormsViewModel", bool);
        builder.b("app.classinfo.ClassInfoViewModel", bool);
        builder.b("com.branelor.rooms.streams.ui.StreamsViewModel", bool);
        builder.b("classworklist.ClassworkListViewModel", bool);

        o0_2 map = builder.a();

        // LazyClassKeyMap keeps the String keys and compares them with a requested Class's name,
        // so the listed classes do not have to be loaded to build the map.
        Map<Class<?>, Object> delegateFactory = LazyClassKeyMap.of(map);

        // The builder gets both parent components, so a view model component built from it can
        // reach singleton and activity-retained bindings. Both are assigned before the builder is
        // handed over.
        components.ViewModelComponentBuilderImpl viewModelFactoryBuilder = new components.ViewModelComponentBuilderImpl();
        viewModelFactoryBuilder.appComponent = this.appModule;
        viewModelFactoryBuilder.activityRetainedComponent = this.activityRetainedComponent;

        // The key map and the builder go to the factory together, one naming which view models it
        // can create and the other building the component that supplies them.
        return new app.viewmodel.InternalFactoryFactory(delegateFactory, viewModelFactoryBuilder);
    }
}
