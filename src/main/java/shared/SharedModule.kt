/*
 * Shared module type, constructed without arguments and holding no state.
 */
package shared

class SharedModule
