package n8

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface n_2
