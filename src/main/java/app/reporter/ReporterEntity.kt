/*
 * Plain value holder for a reporter's identifiers and name fields.
 */
package app.reporter

data class ReporterEntity(
    val id: String,
    val firstName: String,
    val lastName: String,
    val friendlyId: String,
    val userId: String
)
