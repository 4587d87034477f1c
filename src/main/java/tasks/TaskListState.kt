/*
 * Task list state type, created without arguments.
 */
package tasks

class TaskListState
