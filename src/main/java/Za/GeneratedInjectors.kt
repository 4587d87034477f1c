package Za

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface d_2
