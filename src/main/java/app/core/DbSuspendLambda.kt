/*
 * Runs a load inside an immediate transaction unless the launcher is already ready.
 */
package app.core

import android.database.SQLException

internal suspend fun Repository.dbSuspendLambda0(it: LoadRequest): Any? {
    return load(it)
}

internal suspend fun Repository.dbSuspendLambda1(it: ScopeLauncher): Any? {
    if (it.isReady()) return EmptyResult.EMPTY
    return try {
        it.withTransaction(StartMode.IMMEDIATE) { request -> dbSuspendLambda0(request) }
    } catch (_: SQLException) {
        // SQL failures give the empty result instead of propagating.
        EmptyResult.EMPTY
    }
}
