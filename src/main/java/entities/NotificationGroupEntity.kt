package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A notification group the user can subscribe to (table `NotificationGroupEntity`). */
@Entity
data class NotificationGroupEntity(
    @PrimaryKey val id: String,
    val name: String? = null,
)
