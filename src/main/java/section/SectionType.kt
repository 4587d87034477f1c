/*
 * Section kinds; sections read back from preferences get UNKNOWN.
 */
package section

enum class SectionType { UNKNOWN, PAGES }
