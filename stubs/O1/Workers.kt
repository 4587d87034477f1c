// Stand in for androidx.hilt.work: HiltWorkerFactory (a_2, built from the worker factories keyed by
// worker class name) and the WorkerAssistedFactory interface (b_2).
package O1

class a_2(val workerFactories: Map<*, *>)

interface b_2
