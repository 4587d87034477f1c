package P9

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface a_2

/**
 * Each interface here is another fragment's injector and has no members.
 */
interface h_2

interface l_2

interface z_2

interface X_2

interface v0_2
