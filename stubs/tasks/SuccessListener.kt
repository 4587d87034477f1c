// Stand-in for Play services' OnSuccessListener.
package tasks

interface SuccessListener {
    fun onSuccess(p0: Any?)
}
