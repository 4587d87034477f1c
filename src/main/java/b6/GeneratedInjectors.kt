package b6

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface c_2
