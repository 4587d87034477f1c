// Stands in for kotlin.jvm.functions.Function0 under an R8 name.
package functions

typealias Supplier<R> = () -> R
