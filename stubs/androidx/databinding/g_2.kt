// Stands in for androidx.databinding.InverseBindingListener under its R8 name, whose onChange() is `a`.
package androidx.databinding

interface g_2 : InverseBindingListener {
    fun a()

    override fun onChange() = a()
}
