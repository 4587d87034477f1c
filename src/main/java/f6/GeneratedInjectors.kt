package f6

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface l_2
