package groups

import app.database.DeviceDao
import app.notifications.NotificationsApi
import results.Result
import results.resultOf
import retrofit2.HttpException

enum class SubscriptionErrorReason { NOT_FOUND, FAILED }

/** A refused subscription change; NOT_FOUND means the server no longer knows this device. */
class SubscriptionError(val reason: SubscriptionErrorReason)

/** Registers this device for notifications again and keeps its new token. */
class CreateNotificationDeviceUseCase(private val api: NotificationsApi, private val deviceDao: DeviceDao) {
    /**
     * The DAO is written only after createDevice has returned a device.
     */
    suspend operator fun invoke(): Result<Unit> = resultOf { deviceDao.replaceDevice(api.createDevice()) }
}

/** Subscribes this device to a notification group, or unsubscribes it; a refusal gives a [SubscriptionError]. */
class GroupSubscriptionUseCase(private val api: NotificationsApi, private val deviceDao: DeviceDao) {
    /**
     * Gives the API's own result on success and a SubscriptionError on an HTTP refusal, hence Any.
     */
    suspend operator fun invoke(groupId: String, unsubscribe: Boolean): Any {
        // With no stored device the token is empty, and the call is still made.
        val token = deviceDao.getNewDevice()?.token.orEmpty()
        return try {
            if (unsubscribe) api.unsubscribe(token, groupId) else api.subscribe(token, groupId)
        } catch (e: HttpException) {
            // Only status 404 gives NOT_FOUND; any other status gives FAILED. Exceptions other
            // than HttpException are thrown.
            SubscriptionError(if (e.code() == 404) SubscriptionErrorReason.NOT_FOUND else SubscriptionErrorReason.FAILED)
        }
    }
}
