package flows

import kotlin.coroutines.Continuation

/** Decompiled suspend lambda (kind 5): the current class id once the user and ward are known. */
class TeachersStateTransform(private val kind: Int, completion: Continuation<*>?) : suspend (String, String, String?) -> String {
    /**
     * userId and wardId are ignored; a null classId gives an empty string.
     */
    override suspend fun invoke(userId: String, wardId: String, classId: String?) = classId.orEmpty()
}
