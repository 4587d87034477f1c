package c7

// Hilt's activity injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface u_2
