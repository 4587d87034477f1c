package app.classinfo

import mapper.ClassInfo
import result.Result

/** The current class's info use case. */
fun interface ClassInfoUseCase {
    /**
     * A fun interface, so a lambda can stand in for it.
     */
    suspend fun getClassInfo(): Result<ClassInfo>
}
