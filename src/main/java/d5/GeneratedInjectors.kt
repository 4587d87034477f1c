package d5

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface g_2

/**
 * Declares no members, so implementing it adds no methods.
 */
interface G_2

interface d0_2

interface n0_2

interface u0_2
