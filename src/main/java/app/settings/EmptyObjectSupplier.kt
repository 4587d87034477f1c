/*
 * Returns an empty string as the default for untyped values.
 */
package app.settings

object EmptyObjectSupplier : () -> Any { override fun invoke(): Any = "" }
