/*
 * Runs the Room DAOs against a fresh in-memory AppDatabase for each test instance. The device
 * DAO's replace keeps a single row. The group and school sync calls leave exactly the list they
 * were given: they delete rows whose id is absent and overwrite the names of ids already stored.
 * The rows helper reads tables back with raw SQL, so the assertions check stored rows rather than
 * the DAOs' own mapping.
 */
package app.database

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import entities.DeviceEntity
import entities.NotificationGroupEntity
import entities.SchoolEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoTest {
    /**
     * Main-thread queries are allowed because runBlocking, the raw count query and the rows helper
     * all run on the test thread; tearDown closes the database after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() = db.close()

    /**
     * Formats each row as id=name in id order, so a stored group 2 named B gives "2=B"; use closes
     * the cursor once the sequence has been drained into the list.
     */
    private fun rows(table: String): List<String> =
        db.query("SELECT id, name FROM $table ORDER BY id", null).use { c ->
            generateSequence { if (c.moveToNext()) "${c.getString(0)}=${c.getString(1)}" else null }.toList()
        }

    @Test
    fun replaceDeviceKeepsOneStoredDevice() = runBlocking {
        val dao = db.deviceDao()
        dao.replaceDevice(DeviceEntity(token = "a"))
        dao.replaceDevice(DeviceEntity(token = "b"))
        // After two replaces a single device remains, with id 1 and the later token.
        assertEquals(DeviceEntity(1, "b"), dao.getNewDevice())
        assertEquals(1, db.query("SELECT * FROM device", null).use { it.count })
    }

    @Test
    fun groupsAndSchoolsSyncDeletesMissingRowsAndReplacesTheRest() = runBlocking {
        val groups = db.notificationGroupDao()
        groups.getNewNotificationGroups(listOf(NotificationGroupEntity("1", "a"), NotificationGroupEntity("2", "b")))
        groups.getNewNotificationGroups(listOf(NotificationGroupEntity("2", "B"), NotificationGroupEntity("3", "c")))
        assertEquals(listOf("2=B", "3=c"), rows("NotificationGroupEntity"))

        val schools = db.schoolDao()
        schools.getNewSchools(listOf(SchoolEntity("1", "a"), SchoolEntity("2", "b")))
        schools.getNewSchools(listOf(SchoolEntity("2", "B")))
        assertEquals(listOf("2=B"), rows("schools"))
        // An empty list clears the table instead of being ignored.
        schools.getNewSchools(emptyList())
        assertEquals(emptyList<String>(), rows("schools"))
    }
}
