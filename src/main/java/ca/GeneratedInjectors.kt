package ca

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface b_2

interface k_2
