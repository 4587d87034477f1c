/*
 * Returns an empty string as the default for string properties.
 */
package app.settings

object EmptyStringSupplier : () -> String { override fun invoke(): String = "" }
