package app.navigation

import app.directions.Direction

/** Navigate to [direction]. */
class NavigateTo(val direction: Direction)
