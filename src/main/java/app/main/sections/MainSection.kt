/*
 * Plain data for one main-screen section, with an optional bundle.
 */
package app.main.sections

import android.os.Bundle

data class MainSection(
    val id: String,
    val name: String,
    val appBundle: Bundle?,
    val type: MainSectionType,
    val sectionType: SectionType,
)
