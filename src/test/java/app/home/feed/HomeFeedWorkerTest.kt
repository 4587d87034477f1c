package app.home.feed

import android.os.Looper
import android.widget.EditText
import app.brand.BrandRemoteDataSource
import app.cache.DiskCacheProvider
import app.chat.ChatRepository
import app.chat.data.*
import app.common.result.*
import app.common.state.*
import app.decode.DecodeTaskFactory
import app.digest.*
import app.engine.*
import app.executor.TaskExecutor
import app.handler.*
import app.home.api.HomeApi
import app.home.model.*
import app.pool.ObjectPool
import app.setup.FeedSetupRepository
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class HomeFeedWorkerTest {
    private val server = MockWebServer()
    private val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
        .build().create(HomeApi::class.java)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun fetchHomeSectionMapsMissingFieldsToEmptyValues() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"home":{
            "events":[{"id":"4","title":"Fair","venue":"Hall","allDay":true,"startAt":"2024-05-01T10:00:00Z","customSectionId":9},{}],
            "combinedFeed":[{"id":7,"title":"News","galleryImages":["g.png"],"source":"web"}],
            "menus":[{"lunch":"Soup"}]},"meta":{"logoUrl":"logo.png"}}"""))
        val feed = (HomeFeedWorker(api).fetchHomeSection(3) as SuccessResult).data
        assertEquals("/home/3", server.takeRequest().path)
        val start = ZonedDateTime.parse("2024-05-01T10:00:00Z")
        assertEquals(HomeFeed(
            listOf(FeedItem(7, "News", "", "", "", "", "", "", "", "", "web", listOf("g.png"), "")),
            listOf(HomeEvent(4, "Fair", "Hall", true, start, null, 9), HomeEvent(0, "", "", false, null, null, 0)),
            listOf(DailyMenu("", "Soup", "")), HomeMeta("logo.png")), feed)

        server.enqueue(MockResponse().setBody("{}"))
        assertEquals(HomeFeed(emptyList(), emptyList(), emptyList(), HomeMeta("")),
            (HomeFeedWorker(api).fetchHomeSection(3) as SuccessResult).data)
    }

    @Test
    fun fetchHomeSectionFailsGenerically() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        repeat(3) { assertSame(GenericError, (HomeFeedWorker(api).fetchHomeSection(1) as ErrorResult).error) }
    }

    @Test
    fun decodesBase64ImageDataUrlsOnly() {
        assertEquals("hi", HomeFeedWorker.decodeImageDataUrl("data:image/png;base64,aGk=").readBytes().decodeToString())
        for (bad in listOf("http://x/a.png", "data:image/png;base64", "data:image/png,aGk=")) {
            assertTrue(runCatching { HomeFeedWorker.decodeImageDataUrl(bad) }.exceptionOrNull() is IllegalArgumentException)
        }
    }

    @Test
    fun fetchByKeyAndFeedSetupGiveStates() = runBlocking {
        val brands = object : BrandRemoteDataSource {
            override suspend fun getBrand(key: String): Any = if (key == "ok") SuccessResult("brand") else ErrorResult(GenericError)
        }
        val worker = HomeFeedWorker(HomeFeedWorker(brands))
        assertEquals("brand", (worker.fetchByKey("ok") as SuccessState).data)
        assertTrue(worker.fetchByKey("no") is FailureState)

        var result: Any = SuccessResult("setup")
        val setup = HomeFeedWorker(object : FeedSetupRepository { override suspend fun fetch() = result })
        assertEquals("setup", (setup.runFeedSetup() as SuccessState).data)
        result = ErrorResult(GenericError)
        assertTrue(setup.runFeedSetup() is FailureState)
    }

    @Test
    fun runFeedSetupClearsChat() = runBlocking {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("chat", 0)
        prefs.edit().putString("chat_url", "http://chat").putString("ws_badges_url", "ws://b").commit()
        val cache = ChatCache().apply { listOf(wardState, chatState, badgeState).forEach { it.value = "x" } }
        HomeFeedWorker(ChatRepository(ChatLocalDataSource(ChatPreferences(PreferenceStore(prefs)), cache))).runFeedSetup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("", ""), listOf(prefs.getString("chat_url", null), prefs.getString("ws_badges_url", null)))
        listOf(cache.wardState, cache.chatState, cache.badgeState).forEach { assertNull(it.value) }
    }

    @Test
    fun createValueMakesTasksAndDigests() {
        val cache = object : DiskCacheProvider {}
        val pool = object : ObjectPool {}
        val decode = HomeFeedWorker(21, DecodeTaskFactory(cache, pool)).createValue() as DecodeTask
        assertSame(cache, decode.diskCacheProvider)
        val ex = object : TaskExecutor {}
        val engine = HomeFeedWorker(22, EngineTaskFactory(ex, ex, ex, ex, object : EngineTaskListener {}, object : ResourceListener {}, pool))
            .createValue() as EngineTask
        assertSame(pool, engine.pool)
        val digests = HomeFeedWorker(0)
        assertSame(digests, (digests.target as HashKeyGenerator).factory)
        assertEquals("SHA-256", (digests.createValue() as DigestContainer).messageDigest.algorithm)
    }

    @Test
    fun aWritesTypedTextIntoAnswer() {
        val context = RuntimeEnvironment.getApplication()
        val bindings = listOf(::TextFieldBindingImpl, ::LongTextFieldBindingImpl, ::EmailFieldBindingImpl, ::NumberFieldBindingImpl, ::PhoneFieldBindingImpl)
            .map { it(EditText(context)) }
        bindings.forEachIndexed { kind, binding ->
            binding.formField = FormField()
            binding.textInput.text = "answer $kind"
            HomeFeedWorker(kind, binding).a()
            assertEquals("answer $kind", binding.formField!!.answer)
        }
    }

    @Test
    fun createProviderGivesDataUrlLoader() {
        val factory = HomeFeedWorker()
        val decoder = (factory.createProvider(LoaderRegistry()) as DataUrlLoader).decoder as HomeFeedWorker
        assertEquals(27, decoder.kind)
        assertSame(factory, decoder.target)
    }
}
