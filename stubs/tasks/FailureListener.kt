// Stand-in for Play services' OnFailureListener.
package tasks

interface FailureListener {
    fun onFailure(e1: Exception?)
}
