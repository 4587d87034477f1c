package mapping

import app.main.sections.MainSection
import app.main.sections.MainSectionType
import section.Section

/** The current section as the main screen shows it. */
class SectionsMapper {
    /**
     * A null section gives null. The id is passed as text, the second argument is always empty and
     * the third null.
     */
    fun map(section: Section?): MainSection? =
        section?.let { MainSection(it.id.toString(), "", null, MainSectionType.SECTION, it.type) }
}
