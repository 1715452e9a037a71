/*
 * Maps the wish_text DAO's rows to WishEntry values and writes the user's changes back. Every
 * write stores its row as not default, so from then on getAll shows that row's content exactly as
 * written.
 */
package wishesdata

import android.content.Context
import app.notifications.scheduling.builtInText
import app.wish.db.ElbeNiaDao
import app.wish.model.ElbeNia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.WishEntry
import wishesdomain.ElbeNiaRepository

/**
 * Wish texts over the wish_text DAO. Texts the user writes are stored as not default.
 */
internal class ElbeNiaRepositoryImpl(
    private val elbeNiaDao: ElbeNiaDao,
    private val context: Context
) : ElbeNiaRepository {

    override fun getAll(): Flow<List<WishEntry>> =
        elbeNiaDao.observeAll().map { rows ->
            // a default row holds the name of its string resource; the user's rows hold the text
            rows.map { WishEntry(it.id, if (it.isDefault) context.builtInText(it.content.orEmpty()) else it.content.orEmpty()) }
        }

    override suspend fun addWish(wish: WishEntry) {
        elbeNiaDao.insert(ElbeNia(null, wish.text, false))
    }

    /**
     * Upserts under the same id with the default flag cleared, so editing a built-in text replaces
     * its resource name with the typed text.
     */
    override suspend fun updateWish(wish: WishEntry) {
        elbeNiaDao.upsert(ElbeNia(wish.id, wish.text, false))
    }

    override suspend fun saveElbeNia(id: Long?) {
        if (id != null) elbeNiaDao.deleteById(id)
    }
}
