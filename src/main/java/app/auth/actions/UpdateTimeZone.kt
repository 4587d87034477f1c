/*
 * Updates the current user's time zone, passing the user id as an argument and inside a body typed
 * users.
 */
package app.auth.actions

import com.branelor.auth.provider.repository.models.TimeZoneAttribute
import com.branelor.auth.provider.repository.models.TimeZoneBody
import com.branelor.auth.provider.repository.models.TimeZoneData

class UpdateTimeZone(
    private val repository: AuthRepository,
    private val timeZone: String,
) {
    /**
     * userIdState is read when invoked, not at construction, so the current id is used.
     */
    suspend operator fun invoke() = repository.api.updateTimeZone(
        repository.userIdState.value,
        TimeZoneBody(
            TimeZoneData(
                type = "users",
                id = repository.userIdState.value,
                attributes = TimeZoneAttribute(timeZone = timeZone)
            )
        )
    )
}
