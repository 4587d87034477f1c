package profile

import app.classes.data.ClassesRepository
import app.notifications.NotificationsApi
import results.Result
import results.resultOf

/** Loads the notification groups the user subscribes to into the repository. */
class GetSubscriptions(private val api: NotificationsApi, private val repository: ClassesRepository) {
    /**
     * Replaces the whole subscriptions value with the API's list; the old value is not merged in.
     */
    suspend operator fun invoke(): Result<Unit> = resultOf { repository.subscriptions.value = api.getSubscriptions() }
}
