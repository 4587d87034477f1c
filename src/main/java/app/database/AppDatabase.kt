package app.database

import androidx.room.Database
import androidx.room.RoomDatabase
import entities.DeviceEntity
import entities.NotificationGroupEntity
import entities.SchoolEntity

/** The app's own Room database: the device, the notification groups and the schools. */
@Database(
    entities = [DeviceEntity::class, NotificationGroupEntity::class, SchoolEntity::class],
    version = 1,
    exportSchema = false,
)
/**
 * The schema is version 1 and is not exported. Changing an entity needs a version bump and a
 * migration, or opening the database fails.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun deviceDao(): DeviceDao
    abstract fun notificationGroupDao(): NotificationGroupDao
    abstract fun schoolDao(): SchoolDao
}
