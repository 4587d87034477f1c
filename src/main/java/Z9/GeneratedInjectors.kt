package Z9

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface f_2
