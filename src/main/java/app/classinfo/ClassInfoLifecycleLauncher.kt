/*
 * Runs the locale flow collection only while the fragment is at least STARTED, cancelling it when
 * stopped and restarting it when started again.
 */
package app.classinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.classinfo.ui.ClassInfoFragment

class ClassInfoLifecycleLauncher(
    private val fragment: ClassInfoFragment
) {
    suspend fun start() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ClassInfoFlowCollector(fragment).start()
        }
    }
}
