/*
 * State, actions and one-shot effects of the main sections screen, with its view modes and section
 * type.
 */
package app.main.sections

/** The section's own type. */
typealias SectionType = section.SectionType

enum class MainSectionType { SECTION }

enum class MainViewMode { List, Rooms }

data class MainState(
    val isLoadingProfile: Boolean,
    val isLoadingNotificationDevice: Boolean,
    val areSchoolsRegistrar: Boolean,
    val isRefreshing: Boolean,
    val viewMode: MainViewMode,
    val isBottomSheetScaffoldSheetVisible: Boolean,
    val views: List<Any>,
)

/**
 * Inputs the screen sends; only Select carries data, the chosen value as a string.
 */
sealed class MainAction {
    object Dismiss : MainAction()
    object Refresh : MainAction()
    object Logout : MainAction()
    object Close : MainAction()
    object Retry : MainAction()
    class Select(val value: String) : MainAction()
}

/**
 * One-shot results for the screen to act on; Close carries nothing.
 */
sealed class MainEffect {
    object Close : MainEffect()
    /** The chosen deep link; empty: back to the start screen. */
    data class Select(val value: String) : MainEffect()
}
