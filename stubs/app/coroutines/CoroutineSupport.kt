// Stands in for the inlined kotlinx.coroutines calls SupervisorJob() and CoroutineContext.plus.
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object CoroutineSupport {
    @JvmStatic
    fun createJob(): Job = SupervisorJob()

    @JvmStatic
    fun combine(job: Job, dispatcher: CoroutineDispatcher) = job + dispatcher
}
