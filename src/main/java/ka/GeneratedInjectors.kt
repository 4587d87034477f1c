package ka

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface e_2

/**
 * Declares no members, so implementers have nothing to add.
 */
interface h_2

interface A_2

interface C_2
