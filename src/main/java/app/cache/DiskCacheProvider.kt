package app.cache

/** Gives a decode task its disk cache. */
interface DiskCacheProvider
