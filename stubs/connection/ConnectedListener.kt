// Stand-in for Play services' BaseGmsClient.BaseConnectionCallbacks, under the renamed members its caller uses.
package connection

interface ConnectedListener {
    fun onConnected2()

    fun onConnectionSuspended(i: Int)
}
