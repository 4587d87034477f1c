package kb

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface g_2

/**
 * Declares no members, so implementers have nothing to add.
 */
interface o_2

interface E_2

interface Z_2
