package ea

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface m_2
