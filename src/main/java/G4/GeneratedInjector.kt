package G4

// Hilt's service injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface b_2
