package roomsmenu

import app.pririlor.rooms.ClassSelectorAdapter
import app.pririlor.rooms.DashboardViewModel

/** The rooms menu's view model is the dashboard's (one thing under two names). */
typealias RoomsMenuViewModel = DashboardViewModel

/** The rooms menu's lists share one adapter. */
typealias RoomsMenuAdapter = ClassSelectorAdapter
/**
 * The same class as RoomsMenuAdapter; these names add no type distinction.
 */
typealias RoomsMenuListAdapter = ClassSelectorAdapter
typealias RoomsMenuSelectorAdapter = ClassSelectorAdapter
