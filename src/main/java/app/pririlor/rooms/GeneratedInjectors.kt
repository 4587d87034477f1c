package app.pririlor.rooms

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface K
