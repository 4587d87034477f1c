package app.core.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** Passes on the data of successful results and drops the failures. */
fun <T> Flow<Result<T>>.filterData(): Flow<T> = mapNotNull { it.getOrNull() }
