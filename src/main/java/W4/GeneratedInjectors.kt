package W4

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface c_2

/**
 * Each interface here is another fragment's injector and has no members.
 */
interface u_2

interface S_2

interface T_2
