package app.pool

/** A pool of reusable objects. */
interface ObjectPool
