/*
 * Use case that holds the classes repository as its public repository property.
 */
package currentclass

import classes.ClassesRepository

class CurrentClassUseCase(val repository: ClassesRepository)
