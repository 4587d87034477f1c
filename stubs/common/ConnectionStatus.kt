// Stand-in for Play services' ConnectionResult (no members are used).
package common

class ConnectionStatus
