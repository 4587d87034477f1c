/*
 * A section reduced to its numeric id, with nothing else held.
 */
package section

class SectionSummary(val id: Long)
