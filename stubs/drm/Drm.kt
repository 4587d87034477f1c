// Renamed Media3 DRM types (androidx.media3.exoplayer.drm.*); DrmSessionManager is Media3's
// DrmSessionManager with its methods under the app's names.
package drm

import android.os.Looper
import media.Format
import player.PlayerId

typealias DrmEventDispatcher = androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
typealias DrmSession = androidx.media3.exoplayer.drm.DrmSession
typealias DrmSessionReference = androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
typealias ErrorStateDrmSession = androidx.media3.exoplayer.drm.ErrorStateDrmSession

interface DrmSessionManager {
    fun getLoadedSize(format: Format): Int
    fun createDrmSession(eventDispatcher: DrmEventDispatcher?, format: Format): DrmSession?
    fun getDrmKeyRequest(eventDispatcher: DrmEventDispatcher?, format: Format): DrmSessionReference
    fun onLooperReady(looper: Looper, playerId: PlayerId)
}
