/*
 * Four singleton objects with no members, each compared by identity.
 */
package events

object OpenEvent
object CloseEvent
object RefreshEvent
object SelectEvent
