/*
 * A section identified by a numeric id and its type.
 */
package section

class Section(val id: Long, val type: SectionType)
