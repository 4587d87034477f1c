/*
 * Tasks screen ViewModel, built from a task repository, a shared factory and a permission checker.
 */
package tasks

import androidx.lifecycle.ViewModel
import permissions.PermissionChecker
import taskdata.TaskRepository
import ui.SharedFactory

class TasksViewModel(
    taskRepository: TaskRepository,
    sharedFactory: SharedFactory,
    permissionChecker: PermissionChecker,
) : ViewModel()
