// Stand-in for Play services' GoogleApiClient.ConnectionCallbacks.
package client

import android.os.Bundle

interface ClientCallbacks {
    fun onConnected(bundle: Bundle?)

    fun onConnectionSuspended(cause: Int)
}
