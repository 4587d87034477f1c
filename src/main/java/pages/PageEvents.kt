/*
 * Three singleton objects with no members, each compared by identity.
 */
package pages

object OpenPageEvent
object OpenLinkEvent
object OpenFileEvent
