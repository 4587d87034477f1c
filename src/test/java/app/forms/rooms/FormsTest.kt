/*
 * Shows the rooms forms fragments with a FormsViewModel fed by a fixed ward and a ListSource of
 * generated forms, which records in sizes each size it is asked for. It checks paging, the pending
 * and completed counts, and the visibility of the list and the empty state. It also checks how
 * each row is bound and that a click navigates to the details screen with the form as its
 * argument. The pending fragment is checked to list only pending forms.
 */
package app.forms.rooms

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.viewModelScope
import app.forms.databinding.FragmentRoomsFormsBinding
import app.navigation.NavigateTo
import app.ListSource
import app.show
import app.waitUntil
import app.ward.Ward
import com.branelor.forms.R
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.forms.ui.models.FormItemUI
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormsTest {
    private val sizes = mutableListOf<Int>()

    // Every third form is pending; only the first is unseen and has a close date.
    private fun forms(n: Int) = List(n) {
        FormItemUI(FormItemUI.Attributes("Form $it", "2030-05-01T12:00:00Z".takeIf { _ -> it == 0 }),
            if (it == 0) "" else "2030-01-01", if (it % 3 == 0) "pending" else "completed")
    }

    /**
     * Each call builds an independent source over n forms, and all of them write into the shared
     * sizes list.
     */
    private fun viewModel(n: Int) = FormsViewModel({ flowOf(Ward("w", "Room")) }, { ListSource(forms(n), sizes) })

    @Test
    fun formsPageInWithTheirRowsCountsAndDetails() {
        val vm = viewModel(60)
        val fragment = show(RoomsFormsFragment(), vm)
        val binding = fragment.binding as FragmentRoomsFormsBinding
        waitUntil { fragment.adapterForms.itemCount == 50 }
        binding.rvForms.scrollToPosition(49)
        // Forms 0, 3, …, 57 are pending, 20 of 60, which leaves 40 completed; the counts are final
        // once the second page, recorded in sizes as 20 after the first page of 50, has loaded.
        waitUntil { vm.pendingCountState.value == 20 }
        assertEquals(listOf(50, 20), sizes)
        assertEquals(40, vm.completedCount)
        assertEquals(listOf(VISIBLE, GONE), listOf(binding.clFormsList.visibility, binding.clEmptyForms.visibility))

        binding.rvForms.scrollToPosition(0)
        // Waits until row 1 is laid out so both view holders exist before their bindings are read.
        waitUntil { binding.rvForms.findViewHolderForAdapterPosition(1) != null }
        val first = (binding.rvForms.findViewHolderForAdapterPosition(0) as FormViewHolder).binding
        val second = (binding.rvForms.findViewHolderForAdapterPosition(1) as FormViewHolder).binding
        assertEquals("Form 0", first.tvItemFormName.text)
        // Only the first form shows a status and an arrow; its close date renders as a range
        // starting May 1, in the emergency colour.
        assertEquals(listOf(VISIBLE, VISIBLE), listOf(first.tvItemFormStatus.visibility, first.ivItemFormArrow.visibility))
        assertEquals(listOf(GONE, GONE), listOf(second.tvItemFormStatus.visibility, second.ivItemFormArrow.visibility))
        assertTrue(first.tvItemFormCloseDate.text.startsWith("May 1 thru "))
        assertEquals(fragment.requireContext().getColor(R.color.emergency), first.tvItemFormCloseDate.currentTextColor)

        val events = mutableListOf<Any>()
        vm.viewModelScope.launch { vm.events.collect { events += it.content } }
        // Collection starts before the click so the navigation event is caught; it carries the
        // details action and, as a Serializable argument, a form equal to a freshly built form 0.
        first.clItemForm.performClick()
        waitUntil { events.isNotEmpty() }
        val direction = (events.single() as NavigateTo).direction
        assertEquals(R.id.actionRoomsFormsFragmentToRoomsFormDetailsFragment, direction.actionId)
        assertEquals(forms(1)[0], direction.arguments.getSerializable("form"))
        // the row reused for a form with no close date shows none
        fragment.adapterForms.onBindViewHolder(binding.rvForms.findViewHolderForAdapterPosition(0) as FormViewHolder, 1)
        assertEquals("", first.tvItemFormCloseDate.text.toString())
    }

    @Test
    fun noFormsShowTheEmptyStateAndThePendingListKeepsPendingForms() {
        val empty = show(RoomsFormsFragment(), viewModel(0))
        val binding = empty.binding as FragmentRoomsFormsBinding
        // With no forms, once the source has been asked for data, the list is hidden and the empty
        // view is shown.
        waitUntil { sizes.isNotEmpty() }
        assertEquals(listOf(GONE, VISIBLE), listOf(binding.clFormsList.visibility, binding.clEmptyForms.visibility))

        val pending = show(RoomsPendingFormsFragment(), viewModel(6))
        // Of six forms only 0 and 3 are pending, so the pending adapter holds two items.
        waitUntil { pending.adapter.itemCount == 2 }
        assertEquals(listOf("Form 0", "Form 3"), pending.adapter.snapshot().items.map { it.attributes.name })
    }
}
