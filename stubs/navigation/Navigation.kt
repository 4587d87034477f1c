// androidx.navigation types under the app's names. NavigatorProvider stands in for the
// companion of androidx.navigation.NavigatorProvider, whose name cache is private there.
package navigation

typealias NavController = androidx.navigation.NavController
typealias NavDestination = androidx.navigation.NavDestination
typealias NavViewModelStoreProvider = androidx.navigation.NavViewModelStoreProvider
typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry
typealias NavType = androidx.navigation.NavType<*>
typealias BuiltInNavType = androidx.navigation.NavType<*>
typealias NavigatorName = androidx.navigation.Navigator.Name

object NavigatorProvider {
    @JvmStatic
    val annotationNames: MutableMap<Class<*>, String?> = HashMap()
}
