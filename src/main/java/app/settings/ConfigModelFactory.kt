/*
 * Returns a new ConfigModel on each invocation, as a factory function.
 */
package app.settings

object ConfigModelFactory : () -> ConfigModel { override fun invoke() = ConfigModel() }
