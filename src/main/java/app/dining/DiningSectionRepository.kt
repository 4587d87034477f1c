/*
 * Declares a suspending fetch of the dining section, with every day-window parameter nullable.
 */
package app.dining

interface DiningSectionRepository {
    suspend fun fetchSection(daysToFetch: Long?, daysBefore: Int?, daysAfter: Int?): Any
}
