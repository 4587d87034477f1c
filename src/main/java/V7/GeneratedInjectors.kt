package V7

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface g_2
