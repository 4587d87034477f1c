package app.forms.rooms

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface i_2

/**
 * These marker interfaces have no members, so implementing them requires nothing.
 */
interface u_2

interface G_2
