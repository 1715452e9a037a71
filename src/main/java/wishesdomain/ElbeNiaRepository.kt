/*
 * Declares the wish text reads and writes: getAll is a stream, and the writes are suspend calls.
 */
package wishesdomain

import kotlinx.coroutines.flow.Flow
import model.WishEntry

/**
 * The wish texts (table wish_text).
 */
interface ElbeNiaRepository {

    /** Every wish text, again after each change. */
    fun getAll(): Flow<List<WishEntry>>

    suspend fun addWish(wish: WishEntry)

    suspend fun updateWish(wish: WishEntry)

    /** Removes the wish text with this id (the wish texts screen's delete). */
    suspend fun saveElbeNia(id: Long?)
}
