package schools

import android.content.SharedPreferences
import app.database.SchoolDao
import app.mainapi.MainApi
import entities.SchoolEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.flow
import results.Result
import results.resultOf
import section.Section
import section.SectionType

data class School(val id: String, val name: String)

/** The user's schools, from the server. */
class GetSchoolsUseCase(private val api: MainApi) {
    /**
     * Network and HTTP errors come back as Result.Failure through resultOf.
     */
    suspend operator fun invoke(): Result<List<School>> = resultOf { api.getSchools() }
}

/** Reloads the organization's schools into the database. */
class InitOrganizationUseCase(private val api: MainApi, private val schoolDao: SchoolDao) {
    /**
     * The dao is called only after the schools download, so a server error leaves the database as
     * it was.
     */
    suspend operator fun invoke(): Result<Unit> =
        resultOf { schoolDao.getNewSchools(api.getSchools().map { SchoolEntity(it.id, it.name) }) }
}

/** The default school: the first of the user's schools. */
class GetDefaultSchoolId(private val api: MainApi) {
    /**
     * A user with no schools makes first() throw NoSuchElementException into the flow; errors are
     * not wrapped here.
     */
    operator fun invoke(): Flow<String> = flow { emit(api.getSchools().first().id) }
}

class SetCurrentSchool(private val preferences: SharedPreferences) {
    suspend operator fun invoke(id: String) {
        // apply writes in the background: the new id is readable at once, stored on disk later.
        preferences.edit().putString(CURRENT_SCHOOL_ID, id).apply()
    }

    companion object {
        const val CURRENT_SCHOOL_ID = "current_school_id"
    }
}

/** The section the user is in (the stored "section_id"), again on each change; null while none is chosen. */
class GetCurrentSectionUseCase(private val preferences: SharedPreferences) {
    /**
     * Each collector gets its own listener, and the stored value is sent first.
     */
    operator fun invoke(): Flow<Section?> = callbackFlow {
        // A stored id that is not a number makes toLong throw.
        fun send() = trySend(current())
        // Only changes to section_id resend; other keys and a null key are ignored.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> if (key == SECTION_ID) send() }
        send()
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Unregistered when the collector goes away, so closed flows leave no listener behind.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /** The section stored now, or null. */
    fun current() = preferences.getString(SECTION_ID, null)?.let { Section(it.toLong(), SectionType.UNKNOWN) }

    companion object {
        const val SECTION_ID = "section_id"
    }
}

class SetCurrentSection
