/*
 * Takes the current-school use case, user repository and a ValueHolder, keeping none.
 */
package eventsdomain

import current.GetCurrentSchoolUseCase
import user.UserRepository
import wrappers.ValueHolder

class EventsUseCase(school: GetCurrentSchoolUseCase, users: UserRepository, remote: ValueHolder)
