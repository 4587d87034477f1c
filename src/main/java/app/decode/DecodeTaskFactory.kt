package app.decode

import app.cache.DiskCacheProvider
import app.pool.ObjectPool

/** Holds what each new DecodeTask gets. */
class DecodeTaskFactory(val cacheProvider: DiskCacheProvider, val pool: ObjectPool)
