package app.streams.ui.flow

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface q_2
