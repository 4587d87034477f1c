// VersionPolicy/VersionSource stand in for Play services' DynamiteModule.VersionPolicy and its
// IVersions (outside service), under the app's names.
package support

import android.content.Context
import dynamite.VersionSelection

interface VersionPolicy {
    fun resolveLibraryResult(context: Context, moduleId: String, versions: VersionSource): VersionSelection
}

interface VersionSource {
    fun getRemoteVersion(moduleId: String, b: Boolean, context: Context): Int
    fun getLocalVersion(context: Context, moduleId: String): Int
}
