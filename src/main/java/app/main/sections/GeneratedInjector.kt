package app.main.sections

// Hilt's activity injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface u0_2
