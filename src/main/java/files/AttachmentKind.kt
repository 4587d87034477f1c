/*
 * Four attachment kinds, with ordinals 0 to 3 in declared order.
 */
package files

enum class AttachmentKind { IMAGE, LINK, AUDIO, FILE }
