/*
 * Builds, per view model, the providers that ViewModelFactory resolves and the repositories those
 * view models share. Each provider is a SwitchingProvider told apart only by its integer id, and
 * each is created as a field when the component is built. Ids passed to vm() give an uncached
 * lookup on every get(). Ids passed to scoped() go through DoubleCheck, so the first instance is
 * kept for this component's life. The companion's static accessors let outside code reach private
 * modules and providers and build small helpers, most of them new on every call.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.home.feed.HomeFeedWorker
import app.viewmodel.ViewModelMapEntryPoint
import attendance.AttendanceMapper
import base.BaseModule
import common.CommonModule
import content.ContentItemMapper
import contactsremote.ContactsRemoteHolder
import core.CoreModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import directory.DirectoryRepository
import drafts.DraftSyncRepository
import extra.ExtraModule
import forms.FormQueryUseCase
import forms.FormsRepository
import forms.GetActiveFormsV2OnMenuUseCase
import formsui.FormDetailHolder
import home.HomeRepository
import home.HomeWidgetsRepository
import inbox.MessageMapper
import inbox.NavigationUseCase
import links.LinksRepository
import logging.LogWriter
import menu.SchoolMenuUseCase
import messagingdata.ConversationSettingsUseCase
import modules.BindingsModule
import modules.ProvidersModule
import polls.PollsMenuUseCase
import preview.PreviewSectionsUseCase
import school.SchoolSectionsUseCase
import shared.SharedModule
import support.SupportModule
import tracking.EventLogger
import ui.SectionUIDataMapper
import ui.SharedFactory

typealias ActivityImpl = ViewModelComponentImpl

/**
 * The ViewModel component (Hilt's ViewModelCImpl, called ActivityImpl by SwitchingProvider): one per
 * view model, with its SavedStateHandle. The view-model providers are what ViewModelFactory looks
 * classes up in; the repositories are shared within the component.
 */
class ViewModelComponentImpl(
    val singletonImpl: SingletonImpl, activityRetainedComponent: ActivityRetainedComponentImpl,
    private val providersModule: ProvidersModule, private val commonModule: CommonModule, private val baseModule: BaseModule,
    val commentsServiceModule: BindingsModule, val calendarServiceModule: SharedModule, val eventsServiceModule: SharedModule,
    val gradesServiceModule: CommonModule, val scheduleServiceModule: CoreModule, val attendanceServiceModule: SupportModule,
    supportModule17: SupportModule, coreModule19: CoreModule, coreModule25: CoreModule, bindingsModule2: BindingsModule,
    bindingsModule3: BindingsModule, bindingsModule4: BindingsModule, extraModule: ExtraModule, supportModule18: SupportModule,
    val savedStateHandle: SavedStateHandle
) : GeneratedComponent, ViewModelMapEntryPoint {
    /**
     * View-model providers are unscoped, so nothing here caches what get() returns. No id repeats
     * across vm() and scoped(), so a new entry needs an id that neither list uses.
     */
    val zaHProvider = vm(0)
    val p9CProvider = vm(1)
    val e7KProvider = vm(20)
    val w4AProvider = vm(2)
    val w4KProvider = vm(6)
    val kaSProvider = vm(9)
    val zaIProvider = vm(15)
    val l6RProvider = vm(16)
    val n7NProvider = vm(18)
    val p9JProvider = vm(21)
    val v7KProvider = vm(22)
    val u7FProvider = vm(24)
    val u7QProvider = vm(25)
    val u7UProvider = vm(26)
    val q8LProvider = vm(27)
    val f8KProvider = vm(29)
    val q8VProvider = vm(31)
    val b8LProvider = vm(32)
    val n8QProvider = vm(33)
    val k8QProvider = vm(36)
    val c7WProvider = vm(39)
    val d5OProvider = vm(40)
    val s8JProvider = vm(41)
    val d5A0Provider = vm(42)
    val r4T0Provider = vm(43)
    val v5VProvider = vm(44)
    val p9NProvider = vm(45)
    val y5VProvider = vm(46)
    val b6HProvider = vm(47)
    val v5WProvider = vm(48)
    val v5I1Provider = vm(49)
    val d9NProvider = vm(51)
    val caRProvider = vm(53)
    val m9JProvider = vm(54)
    val p9KProvider = vm(55)
    val f9GProvider = vm(56)
    val w6JProvider = vm(57)
    val t6WProvider = vm(59)
    val i6YProvider = vm(60)
    val z9MProvider = vm(61)
    val w8VProvider = vm(62)
    val p9P0Provider = vm(64)
    val z6EProvider = vm(66)
    val x9QProvider = vm(68)
    val xaYProvider = vm(70)
    val kbSProvider = vm(73)
    val kbQProvider = vm(74)
    val d5T0Provider = vm(75)
    val f6WProvider = vm(76)
    val p9Y0Provider = vm(77)
    /**
     * Built on the first get() of any of the four providers below and then kept, so they all share
     * one RoomScreenViewModels; because it is lazy, it is never made if none of them is asked for.
     */
    private val roomScreens by lazy { RoomScreenViewModels(singletonImpl) }
    /**
     * Unlike the vm() providers, these bypass SwitchingProvider and call roomScreens directly on
     * every get().
     */
    val d5L0Provider = Provider<Any> { roomScreens.forms() }
    val o6NProvider = Provider<Any> { roomScreens.classInfo() }
    val streamsProvider = Provider<Any> { roomScreens.streams() }
    val classworkListProvider = Provider<Any> { roomScreens.classworkList() }

    /**
     * Repositories and APIs shared within this component: DoubleCheck hands the first get() result
     * to every later call, so all users of this component see the same instance.
     */
    val taskRepositoryProvider = scoped<taskdata.TaskRepository>(7)
    private val taskApiProvider = scoped<network.FilesService>(8)
    private val draftsRepositoryProvider = scoped<drafts.DraftsRepository>(10)
    val draftStoreProvider = scoped<draftstore.DraftStore>(11)
    val draftDatabaseProvider = scoped<network.CommentsService>(12)
    private val draftAttachmentsRepositoryProvider = scoped<drafts.DraftAttachmentsRepository>(13)
    private val draftHistoryRepositoryProvider = scoped<drafts.DraftHistoryRepository>(14)
    /**
     * Scoped like the others, but built by a direct constructor call rather than by id.
     */
    private val draftSyncRepositoryProvider = DoubleCheck.provider(Provider { DraftSyncRepository() })
    val chatRepositoryProvider = scoped<app.chat.ChatRepository>(17)
    val feedRepositoryProvider = scoped<feed.FeedRepository>(19)
    val documentsRepositoryProvider = scoped<documents.DocumentsRepository>(34)
    /**
     * Created once per component from the singleton's Retrofit instance, which is read only on the
     * first get().
     */
    val documentsApiProvider = DoubleCheck.provider(Provider { singletonImpl.retrofitProvider.get().create(documents.DocumentsApi::class.java) })
    val groupsRepositoryProvider = scoped<groupsdata.GroupsRepository>(52)
    val faqRepositoryProvider = scoped<faq.FaqRepository>(58)
    val contactsRepositoryProvider = scoped<contactsdata.ContactsRepository>(65)
    val timelineRepositoryProvider = scoped<db.TimelineRepository>(67)
    private val messagingApiProvider = scoped<messagingapi.MessagingApi>(69)
    val syncRepositoryProvider = scoped<sync.SyncRepository>(71)
    val syncApiProvider = scoped<syncapi.SyncApi>(72)

    /**
     * Not scoped: every call makes a new FormsRepository, so each form use case below gets its
     * own.
     */
    fun formsRepository() = FormsRepository()
    /**
     * Takes the scoped chat repository, so the worker shares it with the view models of this
     * component.
     */
    fun chatSetupWorker() = HomeFeedWorker(chatRepositoryProvider.get())
    fun contactsRemoteHolder() = ContactsRemoteHolder()
    /**
     * This is the only place the private scoped messaging API is handed out of this class.
     */
    fun conversationSettingsUseCase() = ConversationSettingsUseCase(messagingApiProvider.get())

    /**
     * Called from field initializers, so each provider object exists as soon as the component
     * does; the two helpers differ only in whether get() is cached.
     */
    private fun vm(id: Int): Provider<Any> = SwitchingProvider(singletonImpl, this, id, 1)
    /**
     * Works like vm() but is wrapped in DoubleCheck, which caches the first get() result for this
     * component.
     */
    private fun <T> scoped(id: Int): Provider<T> = DoubleCheck.provider(SwitchingProvider(singletonImpl, this, id, 1))

    /**
     * Static accessors that each take the component: private modules and providers are returned as
     * they are, while most of the rest construct a new object on each call.
     */
    companion object {
        @JvmStatic fun accessInboxServiceModule(a: ActivityImpl) = a.providersModule
        @JvmStatic fun accessNotesServiceModule(a: ActivityImpl) = a.commonModule
        @JvmStatic fun accessFilesServiceModule(a: ActivityImpl) = a.baseModule
        @JvmStatic fun accessTaskApiProvider(a: ActivityImpl) = a.taskApiProvider
        @JvmStatic fun accessDraftsRepositoryProvider(a: ActivityImpl) = a.draftsRepositoryProvider
        @JvmStatic fun accessDraftAttachmentsRepositoryProvider(a: ActivityImpl) = a.draftAttachmentsRepositoryProvider
        @JvmStatic fun accessDraftHistoryRepositoryProvider(a: ActivityImpl) = a.draftHistoryRepositoryProvider
        @JvmStatic fun accessDraftSyncRepositoryProvider(a: ActivityImpl) = a.draftSyncRepositoryProvider
        @JvmStatic fun accessAttachmentUploader(a: ActivityImpl) = a.singletonImpl.attachmentUploader()
        @JvmStatic fun accessMeasurementClient(a: ActivityImpl) = a.singletonImpl.measurementClient()
        // Each call wraps the singleton's measurement client in a new LogWriter, whereas
        // accessMeasurementClient returns the client itself.
        @JvmStatic fun accessLogWriter(a: ActivityImpl) = LogWriter(a.singletonImpl.measurementClient())
        @JvmStatic fun accessGroupsEventLogger(a: ActivityImpl) = EventLogger(a.singletonImpl.analyticsTrackerProvider.get())
        @JvmStatic fun accessSchoolConfigUseCase(a: ActivityImpl) = SingletonImpl.accessSchoolConfigUseCase(a.singletonImpl)
        @JvmStatic fun accessSchoolSettingsUseCase(a: ActivityImpl) = SingletonImpl.accessSchoolSettingsUseCase(a.singletonImpl)
        // Ignores its argument and makes the mapper from a new SharedFactory every time.
        @JvmStatic fun accessContentItemMapper(a: ActivityImpl) = ContentItemMapper(SharedFactory(), 1)
        // This accessor and the next differ only in the trailing number, and each gets its own
        // FormsRepository.
        @JvmStatic fun accessFormQueryUseCase(a: ActivityImpl) = FormQueryUseCase(a.formsRepository(), 0)
        @JvmStatic fun accessFormDetailQueryUseCase(a: ActivityImpl) = FormQueryUseCase(a.formsRepository(), 2)
        @JvmStatic fun accessFormDetailHolder(a: ActivityImpl) = FormDetailHolder()
        @JvmStatic fun accessReportsLocaleUseCase(a: ActivityImpl) = SingletonImpl.accessSchoolLocaleUseCase(a.singletonImpl)
        // Asks the singleton for the current-school use case twice, once for SchoolSectionsUseCase
        // and once for the active-forms use case, and adds a new FormsRepository and
        // SectionUIDataMapper.
        @JvmStatic fun accessSchoolSectionsUseCase(a: ActivityImpl) = a.singletonImpl.let {
            SchoolSectionsUseCase(it.getCurrentSchoolUseCase(), GetActiveFormsV2OnMenuUseCase(it.getCurrentSchoolUseCase(), a.formsRepository(), it.getCurrentLocaleUseCase()), SectionUIDataMapper())
        }
        @JvmStatic fun accessMessageMapper(a: ActivityImpl) = MessageMapper()
        @JvmStatic fun accessNavigationUseCase(a: ActivityImpl) = NavigationUseCase()
        @JvmStatic fun accessAnnouncementsNavigationUseCase(a: ActivityImpl) = NavigationUseCase()
        @JvmStatic fun accessAttendanceMapper(a: ActivityImpl) = AttendanceMapper()
        @JvmStatic fun accessDirectoryRepository(a: ActivityImpl) = DirectoryRepository()
        @JvmStatic fun accessHomeRepository(a: ActivityImpl) = HomeRepository()
        @JvmStatic fun accessHomeWidgetsRepository(a: ActivityImpl) = HomeWidgetsRepository()
        @JvmStatic fun accessLinksRepository(a: ActivityImpl) = LinksRepository()
        @JvmStatic fun accessPollsMenuUseCase(a: ActivityImpl) = PollsMenuUseCase()
        @JvmStatic fun accessPreviewSectionsUseCase(a: ActivityImpl) = PreviewSectionsUseCase()
        @JvmStatic fun accessSchoolMenuUseCase(a: ActivityImpl) = SchoolMenuUseCase()
    }
}
