package classes

import kotlinx.coroutines.flow.Flow
import session.UserSession

/** The classes of the signed-in user and which one is current. */
interface ClassesRepository {
    val currentClass: Flow<UserSession>
    /**
     * Nullable: collectors must handle a missing class id.
     */
    val currentClassId: Flow<String?>
}
