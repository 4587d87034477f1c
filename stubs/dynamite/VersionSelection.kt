// Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult (outside service).
package dynamite

class VersionSelection(val kind: Int) {
    var remoteVersion = 0
    var localVersion = 0
    var selection = 0
}
