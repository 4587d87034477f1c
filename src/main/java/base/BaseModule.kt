/*
 * Declares an empty class with no members or behavior.
 */
package base

class BaseModule
