package app.navigation

import androidx.navigation.NavDirections

/** Navigate to [direction]. */
class NavigateTo(val direction: NavDirections)
