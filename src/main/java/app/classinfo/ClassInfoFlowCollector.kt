/*
 * Collects the view model's locale flow into a locale collector bound to the fragment, suspending
 * while it collects.
 */
package app.classinfo

import collectors.ClassInfoLocaleCollector
import com.branelor.rooms.classinfo.ui.ClassInfoFragment

class ClassInfoFlowCollector(
    private val fragment: ClassInfoFragment
) {
    suspend fun start() {
        fragment.viewModel.localeFlow.collect(ClassInfoLocaleCollector(14, fragment))
    }
}
