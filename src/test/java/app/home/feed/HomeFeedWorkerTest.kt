/*
 * Robolectric tests for HomeFeedWorker and for the workers reached through singleton(). The
 * workers run against a backend that starts with the application. Home sections are fetched into
 * HomeFeed values or GenericError, and base64 image data URLs are decoded. Brand lookups and feed
 * setup return states, and chat setup clears cached state and stored URLs. The HomeFeedWorker
 * constructor takes several kinds of argument, and each yields a different role: a factory of
 * values, a listener on form text, or a loader provider. JUnit builds a fresh instance per test,
 * so each test gets its own backend and s. Some tests shut the backend down early so that later
 * calls fail.
 */
package app.home.feed

import android.os.Looper
import android.widget.EditText
import app.brand.Brand
import app.cache.DiskCacheProvider
import app.common.result.*
import app.common.state.*
import app.decode.DecodeTaskFactory
import app.digest.*
import app.engine.*
import app.executor.TaskExecutor
import app.handler.*
import app.data.DataModule
import app.di.singleton
import app.di.viewModelComponent
import app.di2.NetworkModule
import app.home.model.*
import app.pool.ObjectPool
import app.setup.FeedSetup
import backend.StandInBackend
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFeedWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started as the test instance is built; calls made after shutdown() go nowhere, which is how
     * the failure paths are reached.
     */
    private val backend = StandInBackend.start(app)
    /**
     * The fetch, brand, setup and chat tests take their workers from this one value.
     */
    private val s = singleton()

    /**
     * Two tests already call shutdown themselves, so for them this is the second shutdown.
     */
    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun fetchHomeSectionMapsMissingFieldsToEmptyValues() = runBlocking {
        // The cast throws ClassCastException if an ErrorResult comes back, so a failed fetch stops
        // the test here rather than at the comparison.
        val feed = (s.homeSectionWorker().fetchHomeSection(1) as SuccessResult).data
        // ZonedDateTime.equals also compares the zone, so the worker must produce this same Z zone
        // and not just the same instant.
        val start = ZonedDateTime.parse("2024-05-10T09:00:00Z")
        assertEquals(HomeFeed(
            listOf(FeedItem(7, "Welcome back", "", "The new term starts on Monday.", "", "2h", "Front office", "", "", "", "web", emptyList(), "")),
            listOf(HomeEvent(4, "Science fair", "Main hall", true, start, null, 1)),
            listOf(DailyMenu("Porridge", "Vegetable soup", "Pasta")), HomeMeta("")), feed)
        // An empty section still counts as a success, with every list empty and HomeMeta(""),
        // rather than as an error.
        assertEquals(HomeFeed(emptyList(), emptyList(), emptyList(), HomeMeta("")),
            (s.homeSectionWorker().fetchHomeSection(2) as SuccessResult).data)
    }

    @Test
    fun fetchHomeSectionFailsGenerically() = runBlocking {
        // assertSame requires the one shared GenericError object, not merely an equal one.
        assertSame(GenericError, (s.homeSectionWorker().fetchHomeSection(9) as ErrorResult).error)
        backend.shutdown()
        // With the backend down the connection itself fails, yet it is reported with the same
        // GenericError as the server-side failure above.
        assertSame(GenericError, (s.homeSectionWorker().fetchHomeSection(1) as ErrorResult).error)
    }

    @Test
    fun decodesBase64ImageDataUrlsOnly() {
        // Only the payload after the comma is decoded; the returned stream is read to its end and
        // compared as text.
        assertEquals("hi", HomeFeedWorker.decodeImageDataUrl("data:image/png;base64,aGk=").readBytes().decodeToString())
        // Each bad input lacks one piece: the data: scheme, the comma before the payload, or the
        // ;base64 marker.
        for (bad in listOf("http://x/a.png", "data:image/png;base64", "data:image/png,aGk=")) {
            // A call that returns normally leaves exceptionOrNull null, so this check fails for it
            // as well as for any other exception type.
            assertTrue(runCatching { HomeFeedWorker.decodeImageDataUrl(bad) }.exceptionOrNull() is IllegalArgumentException)
        }
    }

    @Test
    fun fetchByKeyAndFeedSetupGiveStates() = runBlocking {
        assertEquals("Riverside Schools", ((s.brandWorker().fetchByKey("riverside") as SuccessState).data as Brand).name)
        // An unknown key gives FailureState rather than an exception.
        assertTrue(s.brandWorker().fetchByKey("nowhere") is FailureState)
        // The sources must come back in the backend's order.
        assertEquals(listOf("web", "news"), ((s.feedSetupWorker().runFeedSetup() as SuccessState).data as FeedSetup).sources)
        backend.shutdown()
        // With the backend gone, runFeedSetup reports FailureState instead of throwing out of
        // runBlocking.
        assertTrue(s.feedSetupWorker().runFeedSetup() is FailureState)
    }

    @Test
    fun runFeedSetupClearsChat() = runBlocking {
        // All three states are seeded with a non-null value, so the assertNull checks below prove
        // that each one was cleared.
        val cache = s.chatLocalDataSourceProvider.get().cache.apply { listOf(wardState, chatState, badgeState).forEach { it.value = "x" } }
        viewModelComponent(s).chatSetupWorker().runFeedSetup()
        // Runs whatever the setup posted to the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = NetworkModule.provideEncryptedPreferences(DataModule(), app)
        // getString with a null default returns "" only if the key is stored as an empty string,
        // so both URLs were overwritten rather than removed.
        assertEquals(listOf("", ""), listOf(prefs.getString("chat_url", null), prefs.getString("ws_badges_url", null)))
        listOf(cache.wardState, cache.chatState, cache.badgeState).forEach { assertNull(it.value) }
    }

    @Test
    fun createValueMakesTasksAndDigests() {
        // Empty object expressions are enough because only identity is checked: the created task
        // must hold these exact instances.
        val cache = object : DiskCacheProvider {}
        val pool = object : ObjectPool {}
        val decode = HomeFeedWorker(21, DecodeTaskFactory(cache, pool)).createValue() as DecodeTask
        assertSame(cache, decode.diskCacheProvider)
        val ex = object : TaskExecutor {}
        // The one executor object fills all four executor slots; only the pool is checked
        // afterwards.
        val engine = HomeFeedWorker(22, EngineTaskFactory(ex, ex, ex, ex, object : EngineTaskListener {}, object : ResourceListener {}, pool))
            .createValue() as EngineTask
        assertSame(pool, engine.pool)
        val digests = HomeFeedWorker(0)
        // Kind 0 makes the worker point back at itself: its target is a HashKeyGenerator whose
        // factory is this same worker.
        assertSame(digests, (digests.target as HashKeyGenerator).factory)
        assertEquals("SHA-256", (digests.createValue() as DigestContainer).messageDigest.algorithm)
    }

    @Test
    fun aWritesTypedTextIntoAnswer() {
        val context = RuntimeEnvironment.getApplication()
        // The list index doubles as the kind passed to HomeFeedWorker, so these five bindings must
        // stay in the order of kinds 0 to 4.
        val bindings = listOf(::TextFieldBindingImpl, ::LongTextFieldBindingImpl, ::EmailFieldBindingImpl, ::NumberFieldBindingImpl, ::PhoneFieldBindingImpl)
            .map { it(EditText(context)) }
        bindings.forEachIndexed { kind, binding ->
            binding.formField = FormField()
            // The text differs for each kind, so a listener that copied another binding's text
            // would fail.
            binding.textInput.text = "answer $kind"
            HomeFeedWorker(kind, binding).onChange()
            assertEquals("answer $kind", binding.formField!!.answer)
        }
    }

    @Test
    fun createProviderGivesDataUrlLoader() {
        // The no-argument constructor; its provider is a DataUrlLoader whose decoder is a new
        // worker of kind 27 that targets this factory.
        val factory = HomeFeedWorker()
        val decoder = (factory.createProvider(LoaderRegistry()) as DataUrlLoader).decoder as HomeFeedWorker
        assertEquals(27, decoder.kind)
        assertSame(factory, decoder.target)
    }
}
