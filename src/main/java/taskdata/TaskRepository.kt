/*
 * Task repository built over the files service.
 */
package taskdata

import network.FilesService

class TaskRepository(api: FilesService)
