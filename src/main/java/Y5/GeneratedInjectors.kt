package Y5

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface u_2
