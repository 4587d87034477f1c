/*
 * Lets one class fill several unrelated roles, picking one by the integer kind, with target
 * holding the dependency that role needs. It can act as a binding listener that copies typed text
 * into a form answer. As an object factory it builds decode tasks, engine tasks or SHA-256 digest
 * holders. It can also hand out data-URL loaders, and it runs suspend operations that fetch and
 * map the home feed, fetch a brand, run feed setup or reset chat state. Each method casts target
 * to the type it expects, so a caller must only call the method that matches how the instance was
 * built.
 */
package app.home.feed

import android.util.Base64
import androidx.databinding.InverseBindingListener
import app.alerts.AlertsRemoteDataSource
import app.brand.BrandRemoteDataSource
import app.cache.DiskCacheProvider
import app.chat.ChatRepository
import app.chat.data.ChatLocalDataSource
import app.chat.data.ChatPreferences
import app.classes.ClassesMapper
import app.common.ext.orFalse
import app.common.ext.parseZonedDateTime
import app.common.extensions.isSuccess
import app.common.result.ErrorResult
import app.common.result.GenericError
import app.common.result.SuccessResult
import app.common.state.FailureState
import app.common.state.SuccessState
import app.common.util.parseId
import app.decode.DecodeTaskFactory
import app.digest.DigestContainer
import app.digest.HashKeyGenerator
import app.documents.DocumentsRemoteDataSource
import app.engine.DecodeTask
import app.engine.EngineTask
import app.engine.EngineTaskFactory
import app.engine.EngineTaskListener
import app.engine.ResourceListener
import app.executor.TaskExecutor
import app.factory.ObjectFactory
import app.forms.FormsCache
import app.handler.DataDecoder
import app.handler.DataLoader
import app.handler.DataUrlLoader
import app.handler.LoaderFactory
import app.handler.LoaderRegistry
import app.home.api.HomeApi
import app.home.model.DailyMenu
import app.home.model.FeedItem
import app.home.model.HomeEvent
import app.home.model.HomeFeed
import app.home.model.HomeMeta
import app.menus.MenusRemoteDataSource
import app.news.NewsRemoteDataSource
import app.pages.PagesRemoteDataSource
import app.pool.ObjectPool
import app.rooms.RoomsRemoteDataSource
import app.setup.FeedSetupRepository
import app.staff.StaffRemoteDataSource
import app.translation.TranslationRemoteDataSource
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class HomeFeedWorker : InverseBindingListener, ObjectFactory, DataDecoder, LoaderFactory {

    /** Selects which behaviour this instance provides; [target] holds the matching dependency. */
    val kind: Int
    val target: Any

    /**
     * Stores the selector and dependency as given. Every typed constructor below delegates here
     * with a fixed kind for its dependency type.
     */
    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    /**
     * A ChatRepository gets kind 18, which runFeedSetup sends to its chat-reset branch.
     */
    constructor(repository: ChatRepository) : this(18, repository)

    constructor(remote: NewsRemoteDataSource) : this(12, remote)

    constructor(remote: PagesRemoteDataSource) : this(9, remote)

    constructor(remote: StaffRemoteDataSource) : this(10, remote)

    constructor(remote: DocumentsRemoteDataSource) : this(11, remote)

    constructor(remote: BrandRemoteDataSource) : this(6, remote)

    constructor(homeApi: HomeApi) : this(8, homeApi)

    /**
     * Wraps another worker as kind 5. fetchByKey then reads the inner worker's target as a
     * BrandRemoteDataSource, so the inner worker must come from the BrandRemoteDataSource
     * constructor (kind 6).
     */
    constructor(brandRepository: HomeFeedWorker) : this(5, brandRepository)

    constructor(formsCache: FormsCache) : this(7, formsCache)

    constructor(remoteDataSource: MenusRemoteDataSource) : this(16, remoteDataSource)

    /**
     * Kind 13 is the only value that runFeedSetup treats as a setup fetch.
     */
    constructor(repository: FeedSetupRepository) : this(13, repository)

    constructor(remote: AlertsRemoteDataSource) : this(14, remote)

    constructor(remoteDataSource: TranslationRemoteDataSource) : this(19, remoteDataSource)

    /**
     * The argument only selects this overload. The target is a HashKeyGenerator built around this
     * same instance, and the kind is 29.
     */
    constructor(ignored: Int) {
        kind = 29
        target = HashKeyGenerator(this)
    }

    constructor(remote: RoomsRemoteDataSource) : this(17, remote)

    constructor(mapper: ClassesMapper) : this(15, mapper)

    /**
     * Builds a pair: this outer instance has kind 28, and its target is a nested worker of kind 27
     * whose target points back to this outer instance. createProvider passes that nested worker
     * on.
     */
    constructor() {
        kind = 28
        target = HomeFeedWorker(27, this)
    }

    /**
     * Works only when target is a HomeFeedWorker, as the no-arg constructor arranges. Each call
     * returns a new DataUrlLoader with selector 1 around it.
     */
    override fun createProvider(registry: LoaderRegistry): DataLoader {
        return DataUrlLoader(1, target as HomeFeedWorker)
    }

    /**
     * Called when bound text changes. It writes the field's current text into formField.answer.
     * Kinds 0 to 3 choose the binding type, and any other kind is treated as a phone field. A null
     * formField leaves nothing stored, and a null text stores null.
     */
    override fun onChange() {
        when (kind) {
            0 -> {
                val owner = target as TextFieldBindingImpl
                val text = owner.textInput.text?.toString()
                owner.formField?.answer = text
            }
            1 -> {
                val owner = target as LongTextFieldBindingImpl
                val text = owner.textInput.text?.toString()
                owner.formField?.answer = text
            }
            2 -> {
                val owner = target as EmailFieldBindingImpl
                val text = owner.textInput.text?.toString()
                owner.formField?.answer = text
            }
            3 -> {
                val owner = target as NumberFieldBindingImpl
                val text = owner.textInput.text?.toString()
                owner.formField?.answer = text
            }
            else -> {
                val owner = target as PhoneFieldBindingImpl
                val text = owner.textInput.text?.toString()
                owner.formField?.answer = text
            }
        }
    }

    /**
     * Kind 21 yields a DecodeTask, kind 22 an EngineTask, and any other kind a new SHA-256
     * DigestContainer on every call.
     */
    override fun createValue(): Any {
        return when (kind) {
            21 -> {
                val factory = target as DecodeTaskFactory
                DecodeTask(factory.cacheProvider as DiskCacheProvider, factory.pool as ObjectPool)
            }
            22 -> {
                val factory = target as EngineTaskFactory
                EngineTask(
                    factory.diskExecutor as TaskExecutor,
                    factory.sourceExecutor as TaskExecutor,
                    factory.unlimitedExecutor as TaskExecutor,
                    factory.animationExecutor as TaskExecutor,
                    factory.taskListener as EngineTaskListener,
                    factory.resourceListener as ResourceListener,
                    factory.pool as ObjectPool,
                )
            }
            else -> {
                // Java platforms must support SHA-256, so the checked exception is only rewrapped
                // as unchecked.
                try {
                    DigestContainer(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    /**
     * A thrown exception, a non-successful HTTP response or a null body each return
     * ErrorResult(GenericError). Otherwise the body is mapped field by field into a SuccessResult
     * holding a HomeFeed.
     */
    suspend fun fetchHomeSection(sectionId: Long): Any {
        val response = try {
            val port = target as HomeApi
            port.getHomeSection(sectionId)
        } catch (e: Exception) {
            return ErrorResult(GenericError)
        }
        if (!response.isSuccessful) {
            return ErrorResult(GenericError)
        }
        val body = response.body() ?: return ErrorResult(GenericError)

        // A null home still succeeds, with empty events, feed items and menus, and the meta taken
        // from the body.
        val home = body.home
        // Null strings become empty, a null allDay becomes false, and a missing start or end time
        // stays null instead of being parsed.
        val mappedEvents: List<HomeEvent> = home?.events?.map { item ->
            HomeEvent(
                id = parseId(item.id),
                title = item.title ?: "",
                venue = item.venue ?: "",
                isAllDay = orFalse(item.allDay),
                startAt = item.startAt?.let { parseZonedDateTime(it) },
                endAt = item.endAt?.let { parseZonedDateTime(it) },
                customSectionId = parseId(item.customSectionId),
            )
        } ?: emptyList()

        val combinedFeed = home?.combinedFeed
        val mappedFeedItems: List<FeedItem> = if (combinedFeed != null) {
            // Sized to the source list so that, for example, 20 items fill it without any
            // regrowth. The output keeps the source order.
            val destination = ArrayList<FeedItem>(combinedFeed.size)
            for (item in combinedFeed) {
                destination.add(
                    FeedItem(
                        id = parseId(item.id),
                        title = item.title ?: "",
                        content = item.content ?: "",
                        contentText = item.contentText ?: "",
                        status = item.status ?: "",
                        timeAgo = item.timeAgo ?: "",
                        author = item.author ?: "",
                        authorAvatar = item.authorAvatar ?: "",
                        coverImage = item.coverImage ?: "",
                        link = item.link ?: "",
                        source = item.source ?: "",
                        galleryImages = item.galleryImages ?: emptyList(),
                        imageLarge = item.imageLarge ?: "",
                    )
                )
            }
            destination
        } else {
            emptyList()
        }

        // Each null meal name becomes an empty string, and a null menus list gives an empty list.
        val mappedMenus: List<DailyMenu> = home?.menus?.let { menus ->
            val destination = ArrayList<DailyMenu>(menus.size)
            for (item in menus) {
                destination.add(
                    DailyMenu(
                        breakfast = item.breakfast ?: "",
                        lunch = item.lunch ?: "",
                        dinner = item.dinner ?: "",
                    )
                )
            }
            destination
        } ?: emptyList()

        // logoUrl is empty when either meta or its logoUrl is null.
        val mappedMeta = HomeMeta(
            logoUrl = body.meta?.logoUrl ?: "",
        )

        return SuccessResult(
            HomeFeed(
                feedItems = mappedFeedItems,
                events = mappedEvents,
                menus = mappedMenus,
                meta = mappedMeta,
            )
        )
    }

    companion object {
        @JvmStatic
        fun decodeImageDataUrl(dataUrl: String): ByteArrayInputStream {
            // Accepts only base64 image data URLs. A failed check throws IllegalArgumentException
            // with the given message.
            require(dataUrl.startsWith("data:image")) { "Not a valid image data URL." }

            // Splits at the first comma. For "data:image/png;base64,AAAA" the comma is at index
            // 21, the metadata is "data:image/png;base64", and the content is "AAAA", which gives
            // 3 bytes.
            val commaIndex = dataUrl.indexOf(',')
            require(commaIndex != -1) { "Missing comma in data URL." }

            val metadata = dataUrl.substring(0, commaIndex)
            require(metadata.endsWith(";base64")) { "Not a base64 image data URL." }

            val base64Content = dataUrl.substring(commaIndex + 1)
            // Android's Base64.decode throws IllegalArgumentException on malformed input, so a bad
            // payload fails here rather than producing a partial stream.
            val decodedBytes = Base64.decode(base64Content, Base64.DEFAULT)
            return ByteArrayInputStream(decodedBytes)
        }
    }

    /**
     * Goes down two levels: this worker's target is a worker whose own target is the brand source.
     * A failed result becomes an empty FailureState, and a success unwraps the data into a
     * SuccessState.
     */
    suspend fun fetchByKey(key: String): Any {
        val repository = target as HomeFeedWorker
        val port = repository.target as BrandRemoteDataSource
        val result = port.getBrand(key)
        return if (!isSuccess(result)) {
            FailureState()
        } else {
            SuccessState((result as SuccessResult).data)
        }
    }

    /**
     * Kind 13 fetches setup data and wraps it as a SuccessState or FailureState. Any other kind
     * treats target as a ChatRepository and resets chat data, returning Unit.
     */
    suspend fun runFeedSetup(): Any {
        return when (kind) {
            13 -> {
                val client = target as FeedSetupRepository
                val result = client.fetch()
                if (!isSuccess(result)) {
                    FailureState()
                } else {
                    SuccessState((result as SuccessResult).data)
                }
            }
            else -> {
                // Clears the stored chat settings and the cached chat state.
                val dataSource = (target as ChatRepository).dataSource as ChatLocalDataSource
                val preferences = dataSource.preferences as ChatPreferences
                val store = preferences.store
                // Each stored chat key is overwritten with an empty string, so later reads get ""
                // for these keys.
                store.putString("last_selected_ward", "")
                store.putString("chat_url", "")
                store.putString("badges_url", "")
                store.putString("ws_chat_url", "")
                store.putString("ws_badges_url", "")
                store.putString("graphql_websockets_url", "")
                val cache = dataSource.cache
                // LiveData.postValue may be called off the main thread. The nulls reach observers
                // later, on the main thread, and not before this method returns.
                cache.wardState.postValue(null)
                cache.chatState.postValue(null)
                cache.badgeState.postValue(null)
                Unit
            }
        }
    }
}
