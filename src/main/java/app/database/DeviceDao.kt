/*
 * Room access to the device table, which is read only through the row with id 1. replaceDevice
 * runs its lookup, delete and insert in one transaction.
 */
package app.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import entities.DeviceEntity

@Dao
abstract class DeviceDao {
    @Transaction
    @Query("SELECT * FROM device WHERE id = 1")
    abstract suspend fun getNewDevice(): DeviceEntity?

    // Removes the stored device, if any, and stores the given one instead
    @Transaction
    open suspend fun replaceDevice(device: DeviceEntity) {
        // When no row has id 1, nothing is deleted before the insert.
        getNewDevice()?.let { delete(it) }
        insert(device)
    }

    @Delete
    protected abstract suspend fun delete(device: DeviceEntity)

    @Insert
    protected abstract suspend fun insert(device: DeviceEntity)
}
