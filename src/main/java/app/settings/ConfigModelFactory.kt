package app.settings

import functions.Supplier
import kotlin.jvm.internal.Lambda

/**
 * Supplies a new, empty ConfigModel on every call; no instance is shared.
 */
object ConfigModelFactory : Lambda<ConfigModel>(0), Supplier<ConfigModel> { override fun invoke() = ConfigModel() }
