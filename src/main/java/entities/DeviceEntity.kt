package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The app's registered device; DeviceDao keeps it as the single row with id 1. */
@Entity(tableName = "device")
data class DeviceEntity(
    @PrimaryKey val id: Int = 1,
    val token: String? = null,
)
