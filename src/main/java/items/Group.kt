package items

/** A notification group of a school; a school's header in a grouped list is a Group with the school's name and id. */
data class Group(val name: String, val id: String, val schoolId: String = "")
