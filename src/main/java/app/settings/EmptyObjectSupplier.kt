package app.settings

import functions.Supplier
import kotlin.jvm.internal.Lambda

/**
 * Default for a missing value property: yields an empty string, not null.
 */
object EmptyObjectSupplier : Lambda<Any>(0), Supplier<Any> { override fun invoke(): Any = "" }
