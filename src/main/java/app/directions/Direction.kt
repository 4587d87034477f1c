package app.directions

typealias Direction = androidx.navigation.NavDirections
