// Stands in for an R8-merged paging lambda; kind 6 is MulticastedPagingData's
// { accumulated.getCachedEvent() }.
package M0

import a3.b0_2

/**
 * kind is ignored, so every instance returns the cached event; the merged lambda this imitates
 * switches on it.
 */
class b_2(kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? = (target as b0_2<*>).b.getCachedEvent()
}
