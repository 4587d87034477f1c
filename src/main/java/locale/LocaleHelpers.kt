/*
 * Two empty classes with no constructor parameters or members.
 */
package locale

class LocaleFormatter

class StringProvider
