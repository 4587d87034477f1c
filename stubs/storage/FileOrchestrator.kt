// Stands in for Datadog's internal FileOrchestrator (outside service), members under the app's names.
package storage

import java.io.File

interface FileOrchestrator {
    fun getCacheFile(file: File): File?
    fun getTempFile(forceNewFile: Boolean): File?
    fun getExcludedFile(excludeFiles: Set<*>): File?
    fun getProfileFile(): File?
}
