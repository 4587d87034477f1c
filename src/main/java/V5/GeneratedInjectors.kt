package V5

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface o_2

/**
 * Each interface here is another fragment's injector and has no members.
 */
interface Q_2

interface U_2

interface p1_2

interface w1_2
