package q8

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface i_2

/**
 * Declares no members, so implementers have nothing to add.
 */
interface D_2
