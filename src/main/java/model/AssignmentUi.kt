/*
 * An assignment's id, its submission status and a read-only flag, which is exposed only through
 * isReadOnly.
 */
package model

class AssignmentUi(val id: String, val submission: Submission, private val readOnly: Boolean) {
    class Submission(val status: SubmissionStatus)

    fun isReadOnly() = readOnly
}

enum class SubmissionStatus { PENDING, SUBMITTED, REVIEWED }
