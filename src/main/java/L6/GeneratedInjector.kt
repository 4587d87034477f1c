package L6

// Hilt's activity injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface a_2
