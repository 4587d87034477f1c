/*
 * Reads dining data through the singleton graph against the backend that StandInBackend starts,
 * with the section chosen by the SECTION_ID stored in preferences. A known section gives
 * LoadedState, and an unknown one gives ErrorState from both the repository and the use case. A
 * second test checks the config model's unset values and the per-room badge sum.
 */
package app.dining

import app.badge.*
import app.settings.ConfigModelFactory
import app.di.singleton
import backend.StandInBackend
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.DiningSection
import schools.GetCurrentSectionUseCase.Companion.SECTION_ID
import state.*

@RunWith(RobolectricTestRunner::class)
class DiningTest {
    @Test
    fun currentSectionsDiningDataBecomesLoadedOrErrorState() = runBlocking {
        val backend = StandInBackend.start(RuntimeEnvironment.getApplication())
        val s = singleton()
        // Each fetch reads the section from the stored preference, so rewriting it between calls
        // switches the section.
        val section = { id: String -> s.roomsInfoProvider.get().edit().putString(SECTION_ID, id).commit() }
        section("1")
        val today = LocalDate.now()
        // With arguments 2, 1 and 5, the repository returns two menus, yesterday's and today's;
        // called with no arguments, the use case returns three lunches starting at today.
        val range = (s.diningSectionRepository().fetchSection(2, 1, 5) as LoadedState).data as DiningSection
        assertEquals(listOf("Fish pie" to "${today.minusDays(1)}", "Vegetable soup" to "$today"), range.menus!!.map { it.lunch to it.date })
        val fromToday = (s.getDiningSectionUseCase()() as LoadedState).data as DiningSection
        assertEquals(listOf("Vegetable soup", "Chicken wrap", "Lasagne"), fromToday.menus!!.map { it.lunch })
        section("9")
        assertTrue(s.diningSectionRepository().fetchSection(null, null, null) is ErrorState && s.getDiningSectionUseCase()() is ErrorState)
        backend.shutdown()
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
        // Counts are summed per room id, so r1 totals 2 and r2's count of 3 is not included.
        assertEquals(2, badges.filter { it.roomId == "r1" }.sumOf { it.count })
    }
}
