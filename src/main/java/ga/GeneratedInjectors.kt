package ga

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface e_2

/**
 * Declares no members, so implementers have nothing to add.
 */
interface o_2
