/*
 * Room access for notification groups that syncs the stored table to a given list in one
 * transaction. Stored rows whose id is absent from the list are deleted, then the whole list is
 * written.
 */
package app.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import entities.NotificationGroupEntity

@Dao
abstract class NotificationGroupDao {
    @Transaction
    @Query("SELECT * FROM NotificationGroupEntity")
    protected abstract suspend fun getAll(): List<NotificationGroupEntity>

    // Removes stored groups that are missing from the given list, then stores the given list
    @Transaction
    open suspend fun getNewNotificationGroups(notificationGroups: List<NotificationGroupEntity>) {
        val existingNotificationGroups = getAll()
        val newNotificationGroups = mutableListOf<NotificationGroupEntity>()
        // Collects stored groups whose id is missing from the input. For example, with stored 1,
        // 2, 3 and given 2, 4, it collects 1 and 3.
        existingNotificationGroups.forEach { existingNotificationGroup ->
            if (notificationGroups.none { it.id == existingNotificationGroup.id }) {
                newNotificationGroups.add(existingNotificationGroup)
            }
        }
        delete(newNotificationGroups)
        // REPLACE overwrites rows whose id already exists, such as 2, instead of failing.
        insert(notificationGroups)
    }

    @Delete
    protected abstract suspend fun delete(notificationGroups: List<NotificationGroupEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insert(notificationGroups: List<NotificationGroupEntity>)
}
