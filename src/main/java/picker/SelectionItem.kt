package picker

import java.io.Serializable

/** One choice of the selection bottom sheet. */
open class SelectionItem(val id: Long, val name: String) : Serializable

/** A choice listed under a group header. */
class GroupedSelectionItem(id: Long, name: String, val group: String) : SelectionItem(id, name)
