// Stands in for Media3's DrmSessionManager (androidx.media3.exoplayer.drm) with its methods under
// the app's names.
package drm

import android.os.Looper
import androidx.media3.common.Format
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference

/**
 * Unlike Media3's DrmSessionManager, no prepare() or release() is declared here.
 */
interface DrmSessionManager {
    fun getLoadedSize(format: Format): Int
    fun createDrmSession(eventDispatcher: DrmSessionEventListener.EventDispatcher?, format: Format): DrmSession?
    fun getDrmKeyRequest(eventDispatcher: DrmSessionEventListener.EventDispatcher?, format: Format): DrmSessionReference
    fun onLooperReady(looper: Looper, playerId: PlayerId)
}
