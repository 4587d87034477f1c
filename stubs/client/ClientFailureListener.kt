// Stand-in for Play services' OnConnectionFailedListener.
package client

import common.ConnectionStatus

interface ClientFailureListener {
    fun onConnectionFailed(result: ConnectionStatus)
}
