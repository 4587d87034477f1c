/*
 * Sends one notification preference change, built from a type, channel and enabled flag, to the
 * API.
 */
package app.auth.actions

import com.branelor.auth.provider.repository.models.NotificationPreference
import com.branelor.auth.provider.repository.models.NotificationPreferenceBody

class UpdateNotificationPreference(
    private val repository: AuthRepository,
    private val type: String,
    private val channel: String,
    private val enabled: Boolean,
) {
    /**
     * The preference is nested inside a body wrapper, and type and channel go through as given,
     * without checks.
     */
    suspend operator fun invoke() = repository.api.updateNotificationPreference(
        NotificationPreferenceBody(
            NotificationPreference(
                type = type,
                channel = channel,
                enabled = enabled
            )
        )
    )
}
