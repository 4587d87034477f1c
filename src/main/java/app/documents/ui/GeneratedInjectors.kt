package app.documents.ui

// Hilt's fragment injector interfaces (*_GeneratedInjector); the components implement none of their methods.
interface d_2

/**
 * They declare no members, so implementing them adds no obligations.
 */
interface o_2

interface u_2

interface L
