// Stand-in for Play services' BaseGmsClient.BaseOnConnectionFailedListener.
package connection

import common.ConnectionStatus

interface ConnectionFailedListener {
    fun onConnectionFailed(b: ConnectionStatus)
}
