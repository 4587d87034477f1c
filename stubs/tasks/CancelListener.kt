// Stand-in for Play services' OnCanceledListener, under the renamed member its caller uses.
package tasks

interface CancelListener {
    fun onComplete()
}
