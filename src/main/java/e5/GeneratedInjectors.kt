package e5

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface g_2

/**
 * Declares no members, so implementers have nothing to add.
 */
interface j_2
