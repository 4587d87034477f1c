/*
 * A teacher's first and last name, compared by value as a data class.
 */
package model

data class TeacherItem(val firstName: String, val lastName: String)
