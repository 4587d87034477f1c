package app.navigation

import app.directions.Direction

data class NavigateTo(val direction: Direction)

object NavigateBack
