// Stands in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback, renamed.
package profile

interface InstallerCallback {
    fun logDiagnostic()
    fun logInstallResult(code: Int, data: Any?)
}
