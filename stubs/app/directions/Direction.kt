// Stands in for androidx.navigation.NavDirections under the name its callers use.
package app.directions

typealias Direction = androidx.navigation.NavDirections
