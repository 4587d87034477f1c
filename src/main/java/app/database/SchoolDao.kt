/*
 * Room access that keeps the schools table in step with a given list inside one transaction. It
 * deletes stored schools absent from the list and then writes the list.
 */
package app.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import entities.SchoolEntity

@Dao
abstract class SchoolDao {
    @Transaction
    @Query("select * from schools")
    protected abstract suspend fun getAll(): List<SchoolEntity>

    // Removes stored schools that are missing from the given list, then stores the given list
    @Transaction
    open suspend fun getNewSchools(schools: List<SchoolEntity>) {
        val existingSchools = getAll()
        val newSchools = mutableListOf<SchoolEntity>()
        existingSchools.forEach { existingSchool ->
            if (schools.none { it.id == existingSchool.id }) {
                newSchools.add(existingSchool)
            }
        }
        delete(newSchools)
        // REPLACE lets schools that are already stored be overwritten.
        insert(schools)
    }

    @Delete
    protected abstract suspend fun delete(schools: List<SchoolEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insert(schools: List<SchoolEntity>)
}
