// androidx.fragment.app.FragmentManager under its R8 name Q_2: a thin wrapper; D = findFragmentByTag.
package androidx.fragment.app

class Q_2(val manager: FragmentManager) {
    fun D(tag: String): Fragment? = manager.findFragmentByTag(tag)
}
