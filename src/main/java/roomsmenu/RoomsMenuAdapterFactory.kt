package roomsmenu

import app.pririlor.rooms.ClassSelectorAdapter
import com.branelor.pririlor.RoomsMenuFragment

/** Builds one of the menu's list adapters; its taps go to [RoomsMenuItemCallback] of the same kind. */
class RoomsMenuAdapterFactory(private val fragment: RoomsMenuFragment, private val kind: Int) : () -> ClassSelectorAdapter {
    /**
     * Each call builds a new adapter and callback; kind decides how taps are handled.
     */
    override fun invoke() = ClassSelectorAdapter(RoomsMenuItemCallback(fragment, kind))
}
