package q9

/** The calendar list state (R8 name): d its entries, b its subtitle. */
class g_2(@JvmField val d: List<Any>, @JvmField val b: String)
