package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A school of the user (table `schools`). */
@Entity(tableName = "schools")
data class SchoolEntity(
    @PrimaryKey val id: String,
    val name: String? = null,
)
