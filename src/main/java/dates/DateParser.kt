/*
 * Declares an empty DateParser class with no members or constructor parameters.
 */
package dates

class DateParser
