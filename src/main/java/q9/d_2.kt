package q9

/** The calendar header state (R8 name): b is its title. */
class d_2(@JvmField val b: String)
