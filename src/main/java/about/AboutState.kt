/*
 * Declares AboutState, an empty class with no members or state.
 */
package about

class AboutState
