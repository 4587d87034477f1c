/*
 * A class with no properties or methods, so every instance is stateless.
 */
package formfilter

class FormFilterState
