package teachers

import mapper.Teachers
import result.Result

/** Loads the current class's teachers. */
fun interface TeachersListUseCase {
    /**
     * result.Result: a failure comes back as its Failure object, without a cause.
     */
    suspend fun getTeachers(): Result<Teachers>
}
