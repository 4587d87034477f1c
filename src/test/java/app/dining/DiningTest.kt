package app.dining

import app.badge.*
import app.settings.ConfigModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.DiningRepository
import result.*
import section.*
import state.*

@RunWith(RobolectricTestRunner::class)
class DiningTest {
    private val calls = mutableListOf<String>()
    private var answer: Any = SuccessResult("menu")
    private val repository = object : DiningRepository, DiningRepository.DataSource {
        override val dataSource get() = this
        override suspend fun fetchSectionById(id: Long) = answer.also { calls += "$id" }
        override suspend fun getSection(sectionId: Long, daysToFetch: Long?, daysBefore: Int?, daysAfter: Int?) =
            answer.also { calls += "$sectionId $daysToFetch $daysBefore $daysAfter" }
    }

    @Test
    fun currentSectionsDiningDataBecomesLoadedOrErrorState() = runBlocking {
        val current = { Section(42, SectionType.PAGES) }
        val impl = DiningSectionRepositoryImpl(current, repository)
        val useCase = GetDiningSectionUseCase(current, repository)
        assertEquals("menu", (impl.fetchSection(7, null, 2) as LoadedState).data)
        assertEquals("menu", (useCase() as LoadedState).data)
        assertEquals(listOf("42 7 null 2", "42"), calls)
        answer = LoadingResult
        assertTrue(impl.fetchSection(null, null, null) is ErrorState && useCase() is ErrorState)
    }

    @Test
    fun configModelReadsUnsetAsEmptyAndBadgesReadAsTheirUsersDo() {
        val model = ConfigModelFactory()
        assertEquals(listOf("", ""), listOf(model.key, model.value))
        model.key = "theme"
        model.value = 3
        assertEquals(listOf("theme", 3), listOf(model.key, model.value))
        // as BadgeTotalCounter reads them
        val badges = listOf(Badge(2, "r1", BadgeType.STREAMS), Badge(3, "r2", BadgeType.STREAMS))
        assertEquals(2, badges.filter { it.roomId == "r1" }.sumOf { it.count })
    }
}
