package app.flow

import app.ward.Ward
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The selected wards, skipping the time when none is selected. */
fun toWardFlow(currentWard: Flow<Ward?>): Flow<Ward> = currentWard.filterNotNull()
