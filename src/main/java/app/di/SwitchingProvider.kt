/*
 * Builds dependency objects on demand for Dagger's Provider interface, choosing what to build from
 * two integers fixed when the provider is constructed. A providerId of 0 can only yield a new
 * MainState. Any other providerId routes into a table of 78 switchingId cases, numbered 0 to 77,
 * and most of them assemble a view model, repository or Retrofit-backed service. Their
 * dependencies come from singletonImpl, from activityImpl cast to ActivityImpl, or from
 * constructors called inline. The class holds no cache, so objects constructed inline are new on
 * every get(). Whether repeated provider get() calls share an object depends on how those
 * providers are scoped.
 */
package app.di

import C3.B_2

import about.AboutState

import account.AccountSettingsViewModel
import account.AccountViewModel
import account.ChangePasswordViewModel
import account.ProfileViewModel
import account.SignInViewModel
import account.SignOutViewModel

import alerts.AlertsViewModel

import announcements.AnnouncementsViewModel

import attendance.AttendanceViewModel

import calendarui.CalendarViewModel

import camera.CameraHelper

import chat.ChatViewModel

import app.chat.ChatRepository

import clipboard.ClipboardHelper

import clock.ClockProvider

import common.SharedModule

import contacts.ContactsViewModel

import contactsdata.ContactsRepository

import contactsremote.ContactsDetailsUseCase
import contactsremote.ContactsSearchUseCase

import content.ContentItemMapper
import content.ContentViewModel

import app.clearinfo.domain.ClearInfoDataUseCase
import app.notificationcenter.domain.GetNotificationCenterAnnouncementsUseCase
import app.notificationcenter.domain.GetNotificationCenterMessagesUseCase
import app.pririlor.mapper.DashboardMapper
import app.pririlor.rooms.DashboardViewModel
import app.bridge.AppBridge
import groups.CreateNotificationDeviceUseCase
import groups.GroupSubscriptionUseCase
import mapping.SectionsMapper
import notifications.GetNotificationGroupsUseCase
import profile.GetSubscriptions
import profile.SetPreferredLanguage
import schools.GetCurrentSectionUseCase
import schools.GetDefaultSchoolId
import schools.GetSchoolsUseCase
import schools.InitOrganizationUseCase
import schools.SetCurrentSchool
import schools.SetCurrentSection
import settings.SettingsMapper
import app.rooms.domain.GetRoomsUser
import app.wards.domain.GetCurrentWardUseCase
import app.wards.domain.GetCurrentWardsListUseCase
import app.wards.domain.SetCurrentWardUseCase

import dates.DateParser

import db.TimelineRepository

import directory.DirectoryViewModel

import documents.DocumentsRepository

import app.documents.ui.DocumentsViewModel

import drafts.DraftAttachmentsRepository
import drafts.DraftEditorViewModel
import drafts.DraftHistoryRepository
import drafts.DraftsRepository

import draftstore.DraftStore

import eventsapi.EventsApi

import eventsdata.EventsRemoteSource

import eventsdomain.EventsUseCase

import eventsui.EventsViewModel

import faq.FaqRepository

import faqui.FaqViewModel

import feed.FeedRepository

import flows.EventFilterFlow

import formfilter.FormFilterState

import forms.FormQueryUseCase
import forms.GetActiveFormsV2OnMenuUseCase
import forms.GetFormsUseCase

import formsmenu.FormsMenuViewModel

import formsui.FormDetailViewModel
import formsui.FormListViewModel

import gallery.GalleryViewModel

import groups.GroupsViewModel

import groupsdata.GroupsRepository

import handlers.LanguageListHandler

import home.HomeBannerViewModel
import home.HomeContentViewModel
import home.HomeViewModel

import imaging.ImageResizer

import inbox.InboxViewModel

import json.JsonParser

import links.LinksViewModel

import locale.LocaleFormatter

import logging.LogWriter

import main.MainState

import mapping.ReportsViewModel
import mapping.ResultMapper

import media.MediaCompressor
import media.MediaMapper
import media.MediaUploader

import menu.MenuViewModel

import messaging.ConversationViewModel
import messaging.ConversationsViewModel

import messagingapi.MessagingApi

import messagingdata.ConversationQuery

import network.ServiceFactory

import news.NewsViewModel

import notificationsettings.NotificationSettingsViewModel

import onboarding.OnboardingState

import paging.PagedItemLoader
import paging.PagedListLoader

import permissions.PermissionRequester

import polls.PollsViewModel

import preview.PreviewViewModel

import remote.RemoteCall

import school.SchoolLocaleUseCase
import school.SchoolSectionsUseCase

import settings.SettingsFlowUseCase

import settingsui.SettingsViewModel

import start.LanguageConfirmedCollector
import start.LanguageConfirmedEvent
import start.LanguageDismissedCollector
import start.LanguageDismissedEvent
import start.LanguageEventHandler
import start.LanguageListCollector
import start.LanguageListRequestedEvent
import start.LanguageViewModel
import start.LauncherViewModel
import start.LoadLocaleJob
import start.LocaleSelectedCollector
import start.LocaleSelectedEvent
import app.main.sections.MainViewModel
import start.SplashViewModel

import submissions.SubmissionsViewModel

import support.SupportViewModel

import sync.SyncRepository

import syncapi.SyncApi

import taskdata.TaskRepository

import tasks.TaskListState
import tasks.TasksViewModel

import timeline.TimelineViewModel

import tracking.EventLogger

import ui.SectionUIDataMapper
import ui.SectionsViewModel
import ui.SharedFactory

import uploads.UploadEditorViewModel
import uploads.UploadProgressViewModel
import uploads.UploadStateMapper
import uploads.UploadsViewModel

import user.GetUserProfileUseCase
import user.UpdateUserProfileUseCase

import wrappers.ValueHolder

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Creates the binding selected by [switchingId]; a [providerId] of 0 selects the
 * component-level binding, any other value the view model bindings.
 */
class SwitchingProvider<T>(
    val singletonImpl: SingletonImpl,
    val activityImpl: GeneratedComponent,
    val switchingId: Int,
    val providerId: Int
) : Provider<T> {
    /**
     * Every result is cast to T without a real check, because T is erased at run time. If a
     * provider is built with a switchingId whose object does not match the T its caller expects,
     * get() still succeeds. The ClassCastException then appears later, where the caller uses the
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Any providerId other than 0, including a negative one, skips this block and falls
        // through to the larger switchingId table below.
        if (providerId == 0) {
            when (switchingId) {
                // Under providerId 0 only switchingId 0 is valid, and it returns a MainState built
                // with no arguments; nothing stores it, so each get() creates another one.
                0 -> {
                    return MainState() as T
                }

                else -> throw AssertionError(switchingId)
            }
        }
        // Every branch of this when either returns or throws. Ids outside 0 to 77 reach the else
        // branch and throw AssertionError with the id as its detail, which makes a mis-numbered
        // provider fail on its first get().
        return when (switchingId) {
            0 -> {
                // roomsApiProvider.get() is called separately for five of these use cases and
                // roomsInfoProvider.get() for three, so whether they share one object depends on
                // how those providers are scoped. Arguments are evaluated left to right, so if the
                // cast for savedStateHandle fails, the providers before it have already been
                // called.
                val instance = DashboardViewModel(
                    GetCurrentWardsListUseCase(singletonImpl.roomsApiProvider.get()),
                    GetRoomsUser(singletonImpl.roomsApiProvider.get()),
                    singletonImpl.authRepositoryProvider.get(),
                    ClearInfoDataUseCase(singletonImpl.roomsInfoProvider.get()),
                    singletonImpl.classesRepositoryProvider.get(),
                    DashboardMapper(),
                    singletonImpl.badgesNotifierProvider.get(),
                    SetCurrentWardUseCase(singletonImpl.roomsInfoProvider.get()),
                    GetCurrentWardUseCase(singletonImpl.roomsApiProvider.get(), singletonImpl.roomsInfoProvider.get()),
                    (activityImpl as ActivityImpl).savedStateHandle,
                    GetNotificationCenterMessagesUseCase(singletonImpl.roomsApiProvider.get()),
                    GetNotificationCenterAnnouncementsUseCase(singletonImpl.roomsApiProvider.get()))
                return instance as T
            }

            // AccountViewModel needs only the auth repository, reached here through the static
            // accessAuthRepositoryProvider helper, while most other cases read the
            // authRepositoryProvider field directly.
            1 -> {
                val instance = AccountViewModel(
                    SingletonImpl.accessAuthRepositoryProvider(singletonImpl).get()
                )
                return instance as T
            }

            // Two SectionUIDataMapper objects are passed in the second and third positions; each
            // call creates its own, so the view model receives two distinct mappers, not one
            // shared instance.
            2 -> {
                // activityImpl is declared as GeneratedComponent, so each use casts it to ActivityImpl.
                // Passing any other implementation fails here with ClassCastException.
                val instance = InboxViewModel(
                    ActivityImpl.accessMessageMapper(activityImpl as ActivityImpl),
                    SectionUIDataMapper(),
                    SectionUIDataMapper(),
                    SingletonImpl.accessSchoolUseCase(singletonImpl),
                    SingletonImpl.accessUserRepositoryProvider(singletonImpl).get(),
                    ActivityImpl.accessNavigationUseCase(activityImpl as ActivityImpl)
                )
                return instance as T
            }

            // The inbox service comes from ServiceFactory, given the activity's inbox module and
            // the Retrofit from accessRetrofitProvider; the result is cast without the null check
            // that cases 69 and 72 apply.
            3 -> {
                return ServiceFactory.createInboxService(
                    ActivityImpl.accessInboxServiceModule(activityImpl as ActivityImpl),
                    SingletonImpl.accessRetrofitProvider(singletonImpl).get()
                ) as T
            }

            // Cases 3 and 4 read Retrofit through SingletonImpl.accessRetrofitProvider, cases 8
            // and 12 through the retrofitProvider field, and cases 23, 30, 35, 37 and 50 through
            // apiRetrofitProvider, so a new service binding must choose its Retrofit source
            // explicitly.
            4 -> {
                return ServiceFactory.createNotesService(
                    ActivityImpl.accessNotesServiceModule(activityImpl as ActivityImpl),
                    SingletonImpl.accessRetrofitProvider(singletonImpl).get()
                ) as T
            }

            // TaskListState takes no dependencies; each get() for this id returns a new one.
            5 -> {
                return TaskListState() as T
            }

            // The repository is not built here but taken from the activity component's
            // taskRepositoryProvider, which cases 48 and 70 also read; case 7 is the entry in this
            // table that constructs a TaskRepository.
            6 -> {
                val instance = TasksViewModel(
                    (activityImpl as ActivityImpl).taskRepositoryProvider.get(),
                    SharedFactory(),
                    SingletonImpl.accessPermissionChecker(singletonImpl)
                )
                return instance as T
            }

            // TaskRepository wraps the task API obtained from the activity's
            // accessTaskApiProvider; because it is constructed inline, no earlier TaskRepository
            // from this id is reused.
            7 -> {
                val instance = TaskRepository(
                    ActivityImpl.accessTaskApiProvider(activityImpl as ActivityImpl).get()
                )
                return instance as T
            }

            // The files service pairs the activity's files module with
            // singletonImpl.retrofitProvider, not apiRetrofitProvider.
            8 -> {
                return ServiceFactory.createFilesService(
                    ActivityImpl.accessFilesServiceModule(activityImpl as ActivityImpl),
                    singletonImpl.retrofitProvider.get()
                ) as T
            }

            // Nine positional arguments. The four draft-related repositories come from
            // activity-level providers, and time, dispatchers and feature flags come from the
            // singleton. Cases 10, 13 and 14 are the entries here that construct draft
            // repositories.
            9 -> {
                val instance = SubmissionsViewModel(
                    singletonImpl.authRepositoryProvider.get(),
                    SingletonImpl.accessConfigRepositoryProvider(singletonImpl).get(),
                    ActivityImpl.accessDraftsRepositoryProvider(activityImpl as ActivityImpl).get(),
                    ActivityImpl.accessDraftAttachmentsRepositoryProvider(activityImpl as ActivityImpl).get(),
                    ActivityImpl.accessDraftHistoryRepositoryProvider(activityImpl as ActivityImpl).get(),
                    ActivityImpl.accessDraftSyncRepositoryProvider(activityImpl as ActivityImpl).get(),
                    SingletonImpl.accessTimeProvider(singletonImpl),
                    SingletonImpl.accessDispatchers(singletonImpl),
                    SingletonImpl.accessFeatureFlagsProvider(singletonImpl).get()
                )
                return instance as T
            }

            // DraftsRepository here, and DraftAttachmentsRepository and DraftHistoryRepository in
            // cases 13 and 14, each call draftStoreProvider.get(); whether they see one DraftStore
            // depends on that provider's scope.
            10 -> {
                val instance = DraftsRepository(
                    (activityImpl as ActivityImpl).draftStoreProvider.get()
                )
                return instance as T
            }

            // DraftStore wraps whatever draftDatabaseProvider returns, and a new DraftStore is
            // constructed on every get() for this id.
            11 -> {
                val instance = DraftStore(
                    (activityImpl as ActivityImpl).draftDatabaseProvider.get()
                )
                return instance as T
            }

            // The comments service reads commentsServiceModule as a field of ActivityImpl, whereas
            // cases 3, 4 and 8 fetch their modules through static access helpers.
            12 -> {
                return ServiceFactory.createCommentsService(
                    (activityImpl as ActivityImpl).commentsServiceModule,
                    singletonImpl.retrofitProvider.get()
                ) as T
            }

            // Built over draftStoreProvider like case 10; only the wrapping class differs.
            13 -> {
                val instance = DraftAttachmentsRepository(
                    (activityImpl as ActivityImpl).draftStoreProvider.get()
                )
                return instance as T
            }

            // Same construction as cases 10 and 13, over draftStoreProvider.
            14 -> {
                val instance = DraftHistoryRepository(
                    (activityImpl as ActivityImpl).draftStoreProvider.get()
                )
                return instance as T
            }

            // MediaMapper gets its own SectionUIDataMapper, and another one is passed fourth; the
            // two are separate objects. Dispatchers come from the coroutineDispatchers() function
            // rather than from a provider.
            15 -> {
                val instance = DraftEditorViewModel(
                    MediaMapper(
                        singletonImpl.attachmentRepositoryProvider.get(),
                        SectionUIDataMapper()
                    ),
                    SingletonImpl.accessSchoolConfigUseCase(singletonImpl),
                    SingletonImpl.accessSchoolSettingsUseCase(singletonImpl),
                    SectionUIDataMapper(),
                    singletonImpl.coroutineDispatchers()
                )
                return instance as T
            }

            // SharedModule is created inline with 1, while case 49 creates it with 29; when this
            // binding is moved or copied, the constant must stay as it is. The measurement client
            // and school config use case come from activity accessors.
            16 -> {
                val instance = ChatViewModel(
                    (activityImpl as ActivityImpl).chatRepositoryProvider.get(),
                    singletonImpl.configRepositoryProvider.get(),
                    singletonImpl.featureFlagsProvider.get(),
                    singletonImpl.coroutineDispatchers(),
                    ActivityImpl.accessMeasurementClient(activityImpl as ActivityImpl),
                    ActivityImpl.accessSchoolConfigUseCase(activityImpl as ActivityImpl),
                    SharedModule(1),
                    singletonImpl.getCurrentLocaleUseCase()
                )
                return instance as T
            }

            // ChatRepository is built over chatLocalDataSourceProvider, whereas ChatViewModel in
            // case 16 receives its repository from the activity's chatRepositoryProvider.
            17 -> {
                val instance = ChatRepository(
                    singletonImpl.chatLocalDataSourceProvider.get()
                )
                return instance as T
            }

            // The feed repository comes from the activity's feedRepositoryProvider, and case 19 is
            // the entry here that constructs FeedRepository; everything else is singleton-level.
            18 -> {
                val instance = ContentViewModel(
                    singletonImpl.authRepositoryProvider.get(),
                    singletonImpl.coroutineDispatchers(),
                    singletonImpl.featureFlagsProvider.get(),
                    singletonImpl.configRepositoryProvider.get(),
                    (activityImpl as ActivityImpl).feedRepositoryProvider.get(),
                    singletonImpl.notificationRepositoryProvider.get()
                )
                return instance as T
            }

            // The SettingsFlowUseCase is created with 0, matching the second one in case 67, whose
            // first one uses 1. The content item mapper here comes from the activity accessor,
            // while case 67 constructs its own.
            19 -> {
                val instance = FeedRepository(
                    ActivityImpl.accessContentItemMapper(activityImpl as ActivityImpl),
                    SettingsFlowUseCase(
                        singletonImpl.preferencesRepository(),
                        0
                    ),
                    singletonImpl.configRepositoryProvider.get()
                )
                return instance as T
            }

            // ClockProvider is constructed inline, so each CalendarViewModel gets its own
            // instance; cases 24, 26 and 43 do the same.
            20 -> {
                val instance = CalendarViewModel(
                    ActivityImpl.accessSchoolSettingsUseCase(activityImpl as ActivityImpl),
                    singletonImpl.calendarRepositoryProvider.get(),
                    SectionUIDataMapper(),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.stringProvider(),
                    ClockProvider()
                )
                return instance as T
            }

            // Sign-in takes only the auth repository from the singleton provider.
            21 -> {
                val instance = SignInViewModel(
                    singletonImpl.authRepositoryProvider.get()
                )
                return instance as T
            }

            // The school sections use case and attendance mapper come from activity accessors, and
            // the two SectionUIDataMapper arguments are separate new instances.
            22 -> {
                val instance = AttendanceViewModel(
                    ActivityImpl.accessSchoolSectionsUseCase(activityImpl as ActivityImpl),
                    SectionUIDataMapper(),
                    SectionUIDataMapper(),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.userRepositoryProvider.get(),
                    ActivityImpl.accessAttendanceMapper(activityImpl as ActivityImpl)
                )
                return instance as T
            }

            // The calendar service uses apiRetrofitProvider together with the activity's
            // calendarServiceModule field.
            23 -> {
                return ServiceFactory.createCalendarService(
                    (activityImpl as ActivityImpl).calendarServiceModule,
                    singletonImpl.apiRetrofitProvider.get()
                ) as T
            }

            // HomeContentViewModel takes its LogWriter from the activity accessor, whereas cases
            // 39 and 62 construct a LogWriter inline over singletonImpl.measurementClient().
            24 -> {
                val instance = HomeContentViewModel(
                    ActivityImpl.accessLogWriter(activityImpl as ActivityImpl),
                    ClockProvider(),
                    singletonImpl.jsonProvider.get()
                )
                return instance as T
            }

            // The banner view model depends only on the config repository.
            25 -> {
                val instance = HomeBannerViewModel(
                    singletonImpl.configRepositoryProvider.get()
                )
                return instance as T
            }

            // Nine arguments. The home and home-widgets repositories come from activity accessors,
            // ClockProvider is new, and the rest come from singleton providers and functions.
            26 -> {
                val instance = HomeViewModel(
                    singletonImpl.configRepositoryProvider.get(),
                    ActivityImpl.accessHomeRepository(activityImpl as ActivityImpl),
                    ActivityImpl.accessHomeWidgetsRepository(activityImpl as ActivityImpl),
                    ClockProvider(),
                    singletonImpl.fileStorageProvider.get(),
                    singletonImpl.coroutineDispatchers(),
                    singletonImpl.featureFlagsProvider.get(),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.userRepositoryProvider.get()
                )
                return instance as T
            }

            // FormListViewModel receives two form query objects: one from the activity accessor
            // and one built here over formsRepository() with 4. Cases 31 and 61 build
            // FormQueryUseCase with 3 and 1, so each screen gets its own instance with its own
            // constant.
            27 -> {
                val instance = FormListViewModel(
                    ActivityImpl.accessFormQueryUseCase(activityImpl as ActivityImpl),
                    FormQueryUseCase((activityImpl as ActivityImpl).formsRepository(), 4)
                )
                return instance as T
            }

            // FormFilterState has no dependencies, so a new one is returned on each call.
            28 -> {
                return FormFilterState() as T
            }

            // The argument order mirrors case 2, but here the school use case comes from
            // getCurrentSchoolUseCase(), the user repository from the field, and navigation from
            // accessAnnouncementsNavigationUseCase.
            29 -> {
                val instance = AnnouncementsViewModel(
                    ActivityImpl.accessMessageMapper(activityImpl as ActivityImpl),
                    SectionUIDataMapper(),
                    SectionUIDataMapper(),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.userRepositoryProvider.get(),
                    ActivityImpl.accessAnnouncementsNavigationUseCase(activityImpl as ActivityImpl)
                )
                return instance as T
            }

            // Events service from apiRetrofitProvider; case 55 builds an EventsApi from the same
            // Retrofit source by calling create directly.
            30 -> {
                return ServiceFactory.createEventsService(
                    (activityImpl as ActivityImpl).eventsServiceModule,
                    singletonImpl.apiRetrofitProvider.get()
                ) as T
            }

            // FormDetailViewModel gets the detail query from an activity accessor, a
            // FormQueryUseCase over formsRepository() with 3, the activity's form detail holder
            // and savedStateHandle, plus the user settings use case from the singleton.
            31 -> {
                // Dj.DocumentFolderMapper is built with 5 here and with 1 for DocumentsRepository in
                // case 34.
                val instance = FormDetailViewModel(
                    Dj.DocumentFolderMapper(5),
                    SingletonImpl.accessUserSettingsUseCase(singletonImpl),
                    ActivityImpl.accessFormDetailQueryUseCase(activityImpl as ActivityImpl),
                    FormQueryUseCase((activityImpl as ActivityImpl).formsRepository(), 3),
                    ActivityImpl.accessFormDetailHolder(activityImpl as ActivityImpl),
                    (activityImpl as ActivityImpl).savedStateHandle
                )
                return instance as T
            }

            // The menu view model pairs the activity's school menu use case with the singleton's
            // current school use case.
            32 -> {
                val instance = MenuViewModel(
                    ActivityImpl.accessSchoolMenuUseCase(activityImpl as ActivityImpl),
                    singletonImpl.getCurrentSchoolUseCase()
                )
                return instance as T
            }

            // DocumentsViewModel also receives singletonImpl.connectivityManager(); its repository
            // comes from documentsRepositoryProvider, and case 34 is the entry here that
            // constructs one.
            33 -> {
                val instance = DocumentsViewModel(
                    (activityImpl as ActivityImpl).documentsRepositoryProvider.get(),
                    singletonImpl.userRepositoryProvider.get(),
                    singletonImpl.connectivityManager()
                )
                return instance as T
            }

            // DocumentsRepository combines a new mapper with the API from the activity's
            // documentsApiProvider.
            34 -> {
                val instance = DocumentsRepository(
                    Dj.DocumentFolderMapper(1),
                    (activityImpl as ActivityImpl).documentsApiProvider.get()
                )
                return instance as T
            }

            // The grades service uses the activity's gradesServiceModule field and
            // apiRetrofitProvider.
            35 -> {
                return ServiceFactory.createGradesService(
                    (activityImpl as ActivityImpl).gradesServiceModule,
                    singletonImpl.apiRetrofitProvider.get()
                ) as T
            }

            // GetUserProfileUseCase is built inline from the current school use case and
            // profileRepositoryProvider; cases 42 and 61 build it the same way, each getting a
            // separate instance.
            36 -> {
                val instance = DirectoryViewModel(
                    singletonImpl.calendarRepositoryProvider.get(),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.userRepositoryProvider.get(),
                    ActivityImpl.accessDirectoryRepository(activityImpl as ActivityImpl),
                    singletonImpl.stringProvider(),
                    singletonImpl.getCurrentLocaleUseCase(),
                    singletonImpl.fileStorageProvider.get(),
                    GetUserProfileUseCase(
                        singletonImpl.getCurrentSchoolUseCase(),
                        singletonImpl.profileRepositoryProvider.get()
                    ),
                    singletonImpl.getUserUseCase()
                )
                return instance as T
            }

            // The schedule service follows the same pattern as cases 23, 30, 35 and 50: an
            // activity module field plus apiRetrofitProvider.
            37 -> {
                return ServiceFactory.createScheduleService(
                    (activityImpl as ActivityImpl).scheduleServiceModule,
                    singletonImpl.apiRetrofitProvider.get()
                ) as T
            }

            // OnboardingState is created without arguments and returned directly.
            38 -> {
                val instance = OnboardingState()
                return instance as T
            }

            // LogWriter and PermissionRequester are built inline. PermissionRequester pairs
            // deviceRepositoryProvider with fileStorageProvider, as in case 42, and ResultMapper
            // is created with 13, as in cases 42, 54, 62 and 75.
            39 -> {
                val instance = LauncherViewModel(
                    ResultMapper(13),
                    SectionUIDataMapper(),
                    LogWriter(
                        singletonImpl.measurementClient()
                    ),
                    singletonImpl.getCurrentLocaleUseCase(),
                    PermissionRequester(
                        singletonImpl.deviceRepositoryProvider.get(),
                        singletonImpl.fileStorageProvider.get()
                    ),
                    singletonImpl.authRepositoryProvider.get()
                )
                return instance as T
            }

            // The links repository comes from an activity accessor, and a new SectionUIDataMapper
            // is created for it.
            40 -> {
                val instance = LinksViewModel(
                    ActivityImpl.accessLinksRepository(activityImpl as ActivityImpl),
                    SectionUIDataMapper(),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.userRepositoryProvider.get()
                )
                return instance as T
            }

            // Twenty positional arguments, six of them built with no arguments.
            // appDatabaseProvider.get() is called three times (once for schoolDao(), twice for
            // deviceDao()), and mainApiProvider, notificationsApiProvider and roomsInfoProvider
            // are each queried three times; whether those calls share objects is decided by each
            // provider's scope.
            41 -> {
                val instance = MainViewModel(
                    singletonImpl.authRepositoryProvider.get(),
                    singletonImpl.classesRepositoryProvider.get(),
                    singletonImpl.preferencesRepository(),
                    SettingsMapper(),
                    singletonImpl.badgesNotifierProvider.get(),
                    InitOrganizationUseCase(singletonImpl.mainApiProvider.get(), singletonImpl.appDatabaseProvider.get().schoolDao()),
                    GetSchoolsUseCase(singletonImpl.mainApiProvider.get()),
                    GetSubscriptions(singletonImpl.notificationsApiProvider.get(), singletonImpl.classesRepositoryProvider.get()),
                    singletonImpl.getCurrentSchoolUseCase(),
                    GetCurrentSectionUseCase(singletonImpl.roomsInfoProvider.get()),
                    GetNotificationGroupsUseCase(),
                    GroupSubscriptionUseCase(singletonImpl.notificationsApiProvider.get(), singletonImpl.appDatabaseProvider.get().deviceDao()),
                    CreateNotificationDeviceUseCase(singletonImpl.notificationsApiProvider.get(), singletonImpl.appDatabaseProvider.get().deviceDao()),
                    SectionsMapper(),
                    AppBridge(),
                    SetCurrentWardUseCase(singletonImpl.roomsInfoProvider.get()),
                    SetPreferredLanguage(),
                    SetCurrentSchool(singletonImpl.roomsInfoProvider.get()),
                    GetDefaultSchoolId(singletonImpl.mainApiProvider.get()),
                    SetCurrentSection()
                )
                return instance as T
            }

            // Twenty arguments matched by position. Several come from static SingletonImpl helpers
            // (user roles, permission checker, remote config flags), and the rest from fields and
            // functions on singletonImpl or inline constructors.
            42 -> {
                val instance = SettingsViewModel(
                    singletonImpl.authRepositoryProvider.get(), singletonImpl.configRepositoryProvider.get(),
                    singletonImpl.fileStorageProvider.get(),
                    ResultMapper(13),
                    singletonImpl.notificationRepositoryProvider.get(),
                    SingletonImpl.accessUserRolesUseCase(singletonImpl),
                    singletonImpl.getUserUseCase(),
                    SingletonImpl.accessPermissionChecker(singletonImpl),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.userRepositoryProvider.get(),
                    singletonImpl.stringProvider(),
                    singletonImpl.consentRepository(),
                    singletonImpl.consentChecker(),
                    SharedFactory(),
                    ClipboardHelper(),
                    SingletonImpl.accessRemoteConfigFlags(singletonImpl),
                    PermissionRequester(
                        singletonImpl.deviceRepositoryProvider.get(),
                        singletonImpl.fileStorageProvider.get()
                    ),
                    singletonImpl.userPermissionsUseCase(),
                    singletonImpl.userPreferencesUseCase(),
                    GetUserProfileUseCase(
                        singletonImpl.getCurrentSchoolUseCase(),
                        singletonImpl.profileRepositoryProvider.get()
                    )
                )
                return instance as T
            }

            // EventLogger reaches the analytics tracker through the activity component's own
            // singletonImpl field rather than this provider's singletonImpl parameter; cases 48,
            // 55, 56, 61 and 65 also go through the activity's reference.
            43 -> {
                val instance = UploadsViewModel(
                    ActivityImpl.accessAttachmentUploader(activityImpl as ActivityImpl),
                    ClockProvider(),
                    ImageResizer(),
                    singletonImpl.configRepositoryProvider.get(),
                    SingletonImpl.accessTimeProvider(singletonImpl),
                    singletonImpl.coroutineDispatchers(),
                    EventLogger(
                        (activityImpl as ActivityImpl).singletonImpl.analyticsTrackerProvider.get()
                    ),
                    singletonImpl.featureFlagsProvider.get()
                )
                return instance as T
            }

            // Sign-out takes only the auth repository from the singleton provider.
            44 -> {
                val instance = SignOutViewModel(singletonImpl.authRepositoryProvider.get())
                return instance as T
            }

            // The preview sections use case also feeds SectionsViewModel in case 74, and each case
            // fetches it through the accessor separately.
            45 -> {
                val instance = PreviewViewModel(
                    ActivityImpl.accessPreviewSectionsUseCase(activityImpl as ActivityImpl)
                )
                return instance as T
            }

            // GalleryViewModel gets the attachment repository and a new UploadStateMapper.
            46 -> {
                val instance = GalleryViewModel(
                    singletonImpl.attachmentRepositoryProvider.get(),
                    UploadStateMapper()
                )
                return instance as T
            }

            // Same inputs as case 46, plus the coroutine dispatchers.
            47 -> {
                val instance = UploadProgressViewModel(
                    singletonImpl.attachmentRepositoryProvider.get(),
                    UploadStateMapper(), singletonImpl.coroutineDispatchers()
                )
                return instance as T
            }

            // Twenty arguments, with attachmentRepositoryProvider.get() called three times. The
            // two MediaCompressor objects share one type but carry 1 in the twelfth position and 0
            // in the last, so swapping them still compiles while changing which compressor fills
            // each role.
            48 -> {
                val instance = UploadEditorViewModel(
                    singletonImpl.attachmentRepositoryProvider.get(),
                    MediaUploader(
                        singletonImpl.attachmentRepositoryProvider.get(),
                        singletonImpl.mediaCacheProvider.get(),
                        singletonImpl.coroutineDispatchers()
                    ),
                    SingletonImpl.accessMediaPicker(singletonImpl),
                    singletonImpl.configRepositoryProvider.get(),
                    (activityImpl as ActivityImpl).taskRepositoryProvider.get(),
                    UploadStateMapper(),
                    ImageResizer(),
                    CameraHelper(),
                    SingletonImpl.accessTimeProvider(singletonImpl),
                    SectionUIDataMapper(),
                    MediaMapper(
                        singletonImpl.attachmentRepositoryProvider.get(),
                        SectionUIDataMapper()
                    ),
                    MediaCompressor(
                        singletonImpl.attachmentUploader(), 1
                    ),
                    SingletonImpl.accessSchoolSettingsUseCase(singletonImpl),
                    SingletonImpl.accessSchoolConfigUseCase(singletonImpl),
                    SingletonImpl.accessSchoolLocaleUseCase(singletonImpl),
                    EventLogger(
                        (activityImpl as ActivityImpl).singletonImpl.analyticsTrackerProvider.get()
                    ),
                    SharedFactory(),
                    singletonImpl.getCurrentLocaleUseCase(),
                    singletonImpl.coroutineDispatchers(),
                    MediaCompressor(
                        singletonImpl.attachmentUploader(), 0
                    )
                )
                return instance as T
            }

            // SharedModule is created with 29 here and with 1 in case 16, and each case gets its
            // own instance.
            49 -> {
                val instance = PollsViewModel(
                    ActivityImpl.accessPollsMenuUseCase(activityImpl as ActivityImpl),
                    SharedModule(29),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.userRepositoryProvider.get()
                )
                return instance as T
            }

            // The attendance service uses the activity's attendanceServiceModule and
            // apiRetrofitProvider.
            50 -> {
                return ServiceFactory.createAttendanceService(
                    (activityImpl as ActivityImpl).attendanceServiceModule,
                    singletonImpl.apiRetrofitProvider.get()
                ) as T
            }

            // PagedListLoader and a ValueHolder around ResultMapper(24) are built fresh, while the
            // repository comes from groupsRepositoryProvider; case 52 constructs GroupsRepository
            // with its own ResultMapper(24).
            51 -> {
                val instance = GroupsViewModel(
                    PagedListLoader(
                        singletonImpl.versionCodeProvider.get(), singletonImpl.pagingSourceHolder()
                    ),
                    ValueHolder(
                        ResultMapper(24)
                    ),
                    (activityImpl as ActivityImpl).groupsRepositoryProvider.get(),
                    singletonImpl.featureFlagsProvider.get(),
                    SingletonImpl.accessRemoteConfigFlags(singletonImpl),
                    ActivityImpl.accessGroupsEventLogger(activityImpl as ActivityImpl)
                )
                return instance as T
            }

            // GroupsRepository uses the PagedItemLoader variant over the same versionCodeProvider
            // and pagingSourceHolder() pair that case 51 gives PagedListLoader.
            52 -> {
                val instance = GroupsRepository(
                    PagedItemLoader(
                        singletonImpl.versionCodeProvider.get(), singletonImpl.pagingSourceHolder()
                    ),
                    ResultMapper(24)
                )
                return instance as T
            }

            // The reports locale use case comes from an activity accessor; school and user come
            // from the singleton.
            53 -> {
                val instance = ReportsViewModel(
                    ActivityImpl.accessReportsLocaleUseCase(activityImpl as ActivityImpl),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.userRepositoryProvider.get()
                )
                return instance as T
            }

            // Profile shares ResultMapper(13), the permission checker and the consent pair with
            // SettingsViewModel in case 42.
            54 -> {
                val instance = ProfileViewModel(
                    ResultMapper(13),
                    singletonImpl.fileStorageProvider.get(),
                    singletonImpl.authRepositoryProvider.get(),
                    singletonImpl.getUserUseCase(),
                    SingletonImpl.accessPermissionChecker(singletonImpl),
                    singletonImpl.stringProvider(),
                    singletonImpl.consentRepository(),
                    singletonImpl.consentChecker()
                )
                return instance as T
            }

            // EventsUseCase is assembled inline, reaching the singleton through the activity
            // component's singletonImpl. On each get(), the EventsApi is created with
            // Retrofit.create and passed through Preconditions.checkNotNullFromProvides, which
            // throws NullPointerException on null, before being wrapped with ResultMapper(6) in a
            // ValueHolder.
            55 -> {
                val instance = EventsViewModel(
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.userRepositoryProvider.get(),
                    EventsUseCase(
                        (activityImpl as ActivityImpl).singletonImpl.getCurrentSchoolUseCase(),
                        (activityImpl as ActivityImpl).singletonImpl.userRepositoryProvider.get(),
                        ValueHolder(
                            EventsRemoteSource(
                                Preconditions.checkNotNullFromProvides(
                                    (activityImpl as ActivityImpl).singletonImpl.apiRetrofitProvider.get().create(
                                        EventsApi::class.java
                                    )
                                ),
                                ResultMapper(6)
                            )
                        )
                    )
                )
                return instance as T
            }

            // Three RemoteCall objects share singletonImpl.remoteCallHolder() but carry 2, 0 and
            // 3; because all three have the same type, a swapped position would not be caught by
            // the compiler. FaqRepository in case 58 uses 1. EventLogger here takes an extra 0
            // after the tracker.
            56 -> {
                val instance = SupportViewModel(
                    RemoteCall(
                        2, singletonImpl.remoteCallHolder()
                    ),
                    RemoteCall(
                        0, singletonImpl.remoteCallHolder()
                    ),
                    RemoteCall(
                        3, singletonImpl.remoteCallHolder()
                    ),
                    DateParser(),
                    EventLogger(
                        (activityImpl as ActivityImpl).singletonImpl.analyticsTrackerProvider.get(),
                        0
                    )
                )
                return instance as T
            }

            // FaqViewModel reads its repository from the activity's faqRepositoryProvider; case 58
            // is the entry here that constructs FaqRepository.
            57 -> {
                val instance = FaqViewModel(
                    singletonImpl.featureFlagsProvider.get(),
                    (activityImpl as ActivityImpl).faqRepositoryProvider.get()
                )
                return instance as T
            }

            // FaqRepository gets a new DateParser and a RemoteCall created with 1 over the shared
            // remoteCallHolder().
            58 -> {
                val instance = FaqRepository(
                    DateParser(),
                    RemoteCall(
                        1, singletonImpl.remoteCallHolder()
                    )
                )
                return instance as T
            }

            // Twelve arguments: featureFlagStore() goes first and featureFlagsProvider ninth.
            // PagedListLoader and PagedItemLoader are both built over versionCodeProvider and
            // pagingSourceHolder(), the same pair used in cases 51 and 52.
            59 -> {
                val instance = NewsViewModel(
                    singletonImpl.featureFlagStore(),
                    singletonImpl.coroutineDispatchers(),
                    singletonImpl.authRepositoryProvider.get(),
                    ValueHolder(
                        singletonImpl.newsServiceProvider.get()
                    ),
                    singletonImpl.configRepositoryProvider.get(),
                    SharedFactory(),
                    singletonImpl.notificationRepositoryProvider.get(),
                    SingletonImpl.accessRemoteConfigFlags(singletonImpl),
                    singletonImpl.featureFlagsProvider.get(),
                    (activityImpl as ActivityImpl).savedStateHandle,
                    PagedListLoader(
                        singletonImpl.versionCodeProvider.get(), singletonImpl.pagingSourceHolder()
                    ),
                    PagedItemLoader(
                        singletonImpl.versionCodeProvider.get(), singletonImpl.pagingSourceHolder()
                    )
                )
                return instance as T
            }

            // All five dependencies come from the singleton, including both
            // cachedUserPreferencesUseCase() and userPermissionsUseCase().
            60 -> {
                val instance = NotificationSettingsViewModel(
                    singletonImpl.fileStorageProvider.get(),
                    singletonImpl.getUserUseCase(),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.cachedUserPreferencesUseCase(),
                    singletonImpl.userPermissionsUseCase()
                )
                return instance as T
            }

            // formsRepository() is called three times and getCurrentSchoolUseCase() five times.
            // Two of those school use case calls go through this provider's singletonImpl, and
            // three go through the activity component's singletonImpl.
            61 -> {
                val instance = FormsMenuViewModel(
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.userRepositoryProvider.get(),
                    FormQueryUseCase((activityImpl as ActivityImpl).formsRepository(), 1),
                    GetFormsUseCase(
                        (activityImpl as ActivityImpl).singletonImpl.getCurrentSchoolUseCase(),
                        (activityImpl as ActivityImpl).formsRepository(),
                        (activityImpl as ActivityImpl).singletonImpl.getCurrentLocaleUseCase()
                    ),
                    SchoolSectionsUseCase(
                        (activityImpl as ActivityImpl).singletonImpl.getCurrentSchoolUseCase(),
                        GetActiveFormsV2OnMenuUseCase(
                            (activityImpl as ActivityImpl).singletonImpl.getCurrentSchoolUseCase(),
                            (activityImpl as ActivityImpl).formsRepository(),
                            (activityImpl as ActivityImpl).singletonImpl.getCurrentLocaleUseCase()
                        ),
                        SectionUIDataMapper()
                    ),
                    GetUserProfileUseCase(
                        singletonImpl.getCurrentSchoolUseCase(),
                        singletonImpl.profileRepositoryProvider.get()
                    )
                )
                return instance as T
            }

            // Eighteen arguments. The bookmark and news services are each wrapped in a new
            // ValueHolder, and UpdateUserProfileUseCase combines userPreferencesUseCase() with
            // profileRepositoryProvider. Two separate SectionUIDataMapper instances sit in the
            // fourth and sixth positions.
            62 -> {
                val instance = AccountSettingsViewModel(
                    singletonImpl.authRepositoryProvider.get(),
                    singletonImpl.configRepositoryProvider.get(),
                    ResultMapper(13),
                    SectionUIDataMapper(),
                    singletonImpl.fileStorageProvider.get(),
                    SectionUIDataMapper(),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.stringProvider(),
                    ValueHolder(
                        singletonImpl.bookmarkServiceProvider.get()
                    ),
                    SingletonImpl.accessPermissionChecker(singletonImpl),
                    singletonImpl.getUserUseCase(),
                    singletonImpl.userPreferencesUseCase(),
                    LogWriter(
                        singletonImpl.measurementClient()
                    ),
                    singletonImpl.getCurrentLocaleUseCase(),
                    ValueHolder(
                        singletonImpl.newsServiceProvider.get()
                    ),
                    singletonImpl.cachedUserPreferencesUseCase(),
                    UpdateUserProfileUseCase(
                        singletonImpl.userPreferencesUseCase(),
                        singletonImpl.profileRepositoryProvider.get()
                    ),
                    singletonImpl.coroutineDispatchers()
                )
                return instance as T
            }

            // AboutState has no dependencies, so a new one is returned on each call.
            63 -> {
                val instance = AboutState()
                return instance as T
            }

            // The contacts repository comes from contactsRepositoryProvider, and case 65 is the
            // entry here that constructs one.
            64 -> {
                val instance = ContactsViewModel(
                    (activityImpl as ActivityImpl).contactsRepositoryProvider.get(),
                    SectionUIDataMapper(),
                    singletonImpl.getCurrentSchoolUseCase(),
                    singletonImpl.userRepositoryProvider.get()
                )
                return instance as T
            }

            // contactsRemoteHolder() is called once for the search use case and once for the
            // details use case, and both reach the user repository through the activity's
            // singletonImpl.
            65 -> {
                val instance = ContactsRepository(
                    ResultMapper(19),
                    ContactsSearchUseCase(
                        (activityImpl as ActivityImpl).contactsRemoteHolder(),
                        (activityImpl as ActivityImpl).singletonImpl.userRepositoryProvider.get()
                    ),
                    ContactsDetailsUseCase(
                        (activityImpl as ActivityImpl).contactsRemoteHolder(),
                        (activityImpl as ActivityImpl).singletonImpl.userRepositoryProvider.get()
                    )
                )
                return instance as T
            }

            // The Context argument is taken from the application context module and passed to
            // B_2.e; checkNotNullFromProvides then throws NullPointerException if that result is
            // null. getCurrentLocaleUseCase() is called twice, once inside SchoolLocaleUseCase and
            // once directly.
            66 -> {
                val instance = TimelineViewModel(
                    singletonImpl.authRepositoryProvider.get(),
                    (activityImpl as ActivityImpl).timelineRepositoryProvider.get(),
                    singletonImpl.configRepositoryProvider.get(),
                    singletonImpl.notificationRepositoryProvider.get(),
                    singletonImpl.calendarRepositoryProvider.get(),
                    Preconditions.checkNotNullFromProvides(B_2.e(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule))),
                    SingletonImpl.accessPermissionChecker(singletonImpl),
                    SchoolLocaleUseCase(
                        singletonImpl.preferencesRepository(),
                        singletonImpl.getCurrentLocaleUseCase()
                    ),
                    singletonImpl.featureFlagsProvider.get(),
                    singletonImpl.coroutineDispatchers(),
                    singletonImpl.getCurrentLocaleUseCase(),
                    LocaleFormatter(),
                    (activityImpl as ActivityImpl).savedStateHandle,
                    SingletonImpl.accessTimeProvider(singletonImpl)
                )
                return instance as T
            }

            // ContentItemMapper is created with 1 here and with 2 in cases 68 and 70. The two
            // SettingsFlowUseCase objects differ only by 1 and 0, so their order in the
            // constructor decides which one fills each role.
            67 -> {
                val instance = TimelineRepository(
                    ContentItemMapper(
                        SharedFactory(), 1
                    ),
                    SettingsFlowUseCase(
                        singletonImpl.preferencesRepository(),
                        1
                    ),
                    SettingsFlowUseCase(
                        singletonImpl.preferencesRepository(),
                        0
                    )
                )
                return instance as T
            }

            // ConversationQuery is created with 0 here and with 1 in case 70, both over the
            // activity's conversationSettingsUseCase().
            68 -> {
                val instance = ConversationsViewModel(
                    ConversationQuery(
                        (activityImpl as ActivityImpl).conversationSettingsUseCase(), 0
                    ),
                    ContentItemMapper(
                        SharedFactory(), 2
                    ),
                    (activityImpl as ActivityImpl).savedStateHandle
                )
                return instance as T
            }

            69 -> {
                // Cases 69 and 72 create API interfaces from retrofitProvider and pass each result
                // through the provides null check before returning it.
                return Preconditions.checkNotNullFromProvides(
                    singletonImpl.retrofitProvider.get().create(MessagingApi::class.java)
                ) as T
            }

            // The Application comes from ServiceFactory.provideApplication. The sync repository
            // comes from syncRepositoryProvider, which case 71 constructs, and the task repository
            // comes from the same provider as cases 6 and 48.
            70 -> {
                val instance = ConversationViewModel(
                    ServiceFactory.provideApplication(singletonImpl.applicationContextModule),
                    singletonImpl.authRepositoryProvider.get(),
                    ConversationQuery(
                        (activityImpl as ActivityImpl).conversationSettingsUseCase(), 1
                    ),
                    singletonImpl.configRepositoryProvider.get(),
                    singletonImpl.attachmentRepositoryProvider.get(),
                    SingletonImpl.accessSchoolConfigUseCase(singletonImpl),
                    SingletonImpl.accessSchoolSettingsUseCase(singletonImpl),
                    ContentItemMapper(
                        SharedFactory(), 2
                    ),
                    (activityImpl as ActivityImpl).taskRepositoryProvider.get(),
                    (activityImpl as ActivityImpl).syncRepositoryProvider.get(),
                    singletonImpl.coroutineDispatchers()
                )
                return instance as T
            }

            // SyncRepository combines the activity's syncApiProvider with a new JsonParser; case
            // 72 is the entry here that creates a SyncApi.
            71 -> {
                return SyncRepository(
                    (activityImpl as ActivityImpl).syncApiProvider.get(),
                    JsonParser()
                ) as T
            }

            72 -> {
                return Preconditions.checkNotNullFromProvides(
                    singletonImpl.retrofitProvider.get().create(SyncApi::class.java)
                ) as T
            }

            // SplashViewModel needs only the auth repository and file storage, and it is returned
            // without an intermediate variable.
            73 -> {
                return SplashViewModel(
                    singletonImpl.authRepositoryProvider.get(),
                    singletonImpl.fileStorageProvider.get()
                ) as T
            }

            // Built from the same pieces as parts of case 48: an UploadStateMapper, an
            // ImageResizer, a MediaCompressor created with 0, and a MediaUploader over the
            // attachment repository, media cache and dispatchers.
            74 -> {
                val instance = SectionsViewModel(
                    UploadStateMapper(), ImageResizer(),
                    MediaCompressor(
                        singletonImpl.attachmentUploader(), 0
                    ), MediaUploader(
                        singletonImpl.attachmentRepositoryProvider.get(),
                        singletonImpl.mediaCacheProvider.get(),
                        singletonImpl.coroutineDispatchers()
                    ),
                    ActivityImpl.accessPreviewSectionsUseCase(activityImpl as ActivityImpl),
                    singletonImpl.coroutineDispatchers()
                )
                return instance as T
            }

            // Change-password pairs the auth repository with ResultMapper(13).
            75 -> {
                val instance = ChangePasswordViewModel(
                    singletonImpl.authRepositoryProvider.get(),
                    ResultMapper(13)
                )
                return instance as T
            }

            // Unlike the other cases, this one sets up LanguageViewModel after building it. It
            // registers four event handlers in vm.eventHandlers and starts a filtered collector
            // for each in viewModelScope. It then sends an initial LocaleSelectedEvent and starts
            // LoadLocaleJob. The auth repository and current locale are fetched first.
            76 -> {
                val authRepository = singletonImpl.authRepositoryProvider.get()
                val currentLocale = singletonImpl.getCurrentLocaleUseCase()
                val vm = LanguageViewModel()
                // The handler for LocaleSelectedEvent is created with 0; the confirmed and
                // dismissed handlers use 1 and 2, and the list-request event uses
                // LanguageListHandler instead.
                val factory = LanguageEventHandler(vm, null, 0)
                // handlers is the view model's own map, so each put below changes the view model's
                // state directly.
                val handlers = vm.eventHandlers
                // Only one handler may be registered per event type.
                if (handlers.containsKey(LocaleSelectedEvent::class.java)) {
                    throw Exception("on<${LocaleSelectedEvent::class.java.name}> was called multiple times. There should only be a single event handler per event type.")
                }
                // The handler is stored before its collector starts, and the same handler object
                // is passed to that collector.
                handlers.put(LocaleSelectedEvent::class.java, factory)
                // Each of the four event types gets its own EventFilterFlow over the shared
                // vm.eventFlow, with 9, 10, 11 and 12 in registration order.
                val wrappedFactory = EventFilterFlow(vm.eventFlow, 9)
                // Starts the collector in the view model's scope, so it lives as long as that scope
                // does.
                wrappedFactory.onEach(LocaleSelectedCollector(vm, factory, null)).launchIn(vm.viewModelScope)
                // The confirmed, list-request and dismissed registrations below repeat the same
                // three steps: duplicate check, put, then start a collector in viewModelScope.
                val factory1 = LanguageEventHandler(vm, null, 1)
                if (handlers.containsKey(LanguageConfirmedEvent::class.java)) {
                    throw Exception("on<${LanguageConfirmedEvent::class.java.name}> was called multiple times. There should only be a single event handler per event type.")
                }
                handlers.put(LanguageConfirmedEvent::class.java, factory1)
                val wrappedFactory2 = EventFilterFlow(vm.eventFlow, 10)
                wrappedFactory2.onEach(LanguageConfirmedCollector(vm, factory1, null)).launchIn(vm.viewModelScope)
                // The list-request handler is a LanguageListHandler with no numeric argument,
                // unlike the other three handlers.
                val factory2 = LanguageListHandler(vm, null)
                if (handlers.containsKey(LanguageListRequestedEvent::class.java)) {
                    throw Exception("on<${LanguageListRequestedEvent::class.java.name}> was called multiple times. There should only be a single event handler per event type.")
                }
                handlers.put(LanguageListRequestedEvent::class.java, factory2)
                val wrappedFactory3 = EventFilterFlow(vm.eventFlow, 11)
                wrappedFactory3.onEach(LanguageListCollector(vm, factory2, null)).launchIn(vm.viewModelScope)
                val factory3 = LanguageEventHandler(vm, null, 2)
                if (handlers.containsKey(LanguageDismissedEvent::class.java)) {
                    throw Exception("on<${LanguageDismissedEvent::class.java.name}> was called multiple times. There should only be a single event handler per event type.")
                }
                handlers.put(LanguageDismissedEvent::class.java, factory3)
                val wrappedFactory4 = EventFilterFlow(vm.eventFlow, 12)
                wrappedFactory4.onEach(LanguageDismissedCollector(vm, factory3, null)).launchIn(vm.viewModelScope)
                // sessionState.value is read once, at construction, so this first event carries
                // the locale current at that moment; all four handlers are already in the map when
                // onEvent is called.
                vm.onEvent(LocaleSelectedEvent(authRepository.sessionState.value.locale))
                // Starts LoadLocaleJob in the view model's scope, the same scope given to the four
                // collectors, after the initial locale event has been sent.
                vm.viewModelScope.launch(block = LoadLocaleJob(vm, currentLocale, null))
                // The view model is returned only after its handlers, collectors and load job have
                // been set up.
                return vm as T
            }

            // AlertsViewModel depends only on the activity component's savedStateHandle.
            77 -> {
                val instance = AlertsViewModel(
                    (activityImpl as ActivityImpl).savedStateHandle
                )
                return instance as T
            }

            else -> throw AssertionError(switchingId)
        }
    }
}
