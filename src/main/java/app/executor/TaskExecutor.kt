package app.executor

/** An executor that runs engine tasks. */
interface TaskExecutor
