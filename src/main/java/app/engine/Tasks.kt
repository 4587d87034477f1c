package app.engine

import app.cache.DiskCacheProvider
import app.executor.TaskExecutor
import app.pool.ObjectPool

/** Told when an engine task completes or is cancelled. */
interface EngineTaskListener

/** Told when a loaded resource is released. */
interface ResourceListener

/** Decodes one resource. */
class DecodeTask(val diskCacheProvider: DiskCacheProvider, val pool: ObjectPool)

/** Runs one load on the engine's executors. */
class EngineTask(
    val diskExecutor: TaskExecutor,
    val sourceExecutor: TaskExecutor,
    val unlimitedExecutor: TaskExecutor,
    val animationExecutor: TaskExecutor,
    val taskListener: EngineTaskListener,
    val resourceListener: ResourceListener,
    val pool: ObjectPool,
)

/** Holds what each new EngineTask gets. */
class EngineTaskFactory(
    val diskExecutor: TaskExecutor,
    val sourceExecutor: TaskExecutor,
    val unlimitedExecutor: TaskExecutor,
    val animationExecutor: TaskExecutor,
    val taskListener: EngineTaskListener,
    val resourceListener: ResourceListener,
    val pool: ObjectPool,
)
