/*
 * Use case that the contacts and directory view models take as a dependency.
 */
package current

class GetCurrentSchoolUseCase
