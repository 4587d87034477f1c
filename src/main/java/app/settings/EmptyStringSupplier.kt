package app.settings

import functions.Supplier
import kotlin.jvm.internal.Lambda

/**
 * Default for a missing string property: yields an empty string.
 */
object EmptyStringSupplier : Lambda<String>(0), Supplier<String> { override fun invoke(): String = "" }
