// Stands in for the companion of androidx.navigation.NavigatorProvider, whose name cache is private
// there.
package navigation

object NavigatorProvider {
    @JvmStatic
    val annotationNames: MutableMap<Class<*>, String?> = HashMap()
}
