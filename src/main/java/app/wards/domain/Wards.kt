package app.wards.domain

import android.content.SharedPreferences
import app.core.result.Outcome
import app.pririlor.data.RoomsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A student whose rooms the user follows. */
data class Ward(val id: String, val name: String)

/** The stored current ward, in the rooms info preferences ([app.clearinfo.domain.ClearInfoDataUseCase]). */
internal const val CURRENT_WARD_ID = "current_ward_id"

class GetCurrentWardsListUseCase(private val api: RoomsApi) {
    /**
     * One request per collect; a failed call is emitted, not thrown.
     */
    operator fun invoke(): Flow<Result<List<Ward>>> = flow { emit(runCatching { api.getWards() }) }
}

/** The stored current ward, else the first one; a failure when there is none or the call fails. */
class GetCurrentWardUseCase(private val api: RoomsApi, private val info: SharedPreferences) {
    suspend operator fun invoke(): Outcome<Ward> = try {
        val wards = api.getWards()
        // The ward matching the stored id, else the first; an empty list makes first() throw,
        // which becomes a Failure.
        Outcome.Success(wards.firstOrNull { it.id == info.getString(CURRENT_WARD_ID, null) } ?: wards.first())
    } catch (e: Exception) {
        Outcome.Failure(e)
    }
}

class SetCurrentWardUseCase(private val info: SharedPreferences) {
    suspend operator fun invoke(wardId: String) {
        // apply() writes asynchronously; later reads in this process see the new id at once.
        info.edit().putString(CURRENT_WARD_ID, wardId).apply()
    }
}
