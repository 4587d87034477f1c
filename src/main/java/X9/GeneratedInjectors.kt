package X9

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface o_2
