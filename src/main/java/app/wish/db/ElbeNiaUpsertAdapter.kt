/*
 * Binds an ElbeNia in the same way as ElbeNiaInsertAdapter but under INSERT OR REPLACE. A row
 * whose key conflicts is removed and the new values are written in its place.
 */
package app.wish.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.wish.model.ElbeNia

internal class ElbeNiaUpsertAdapter : EntityInsertAdapter<ElbeNia>() {
    protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `wish_text` (`wish_text_id`,`wish_text_content`,`wish_text_default`) VALUES (?,?,?)"

    override fun bind(
        statement: SQLiteStatement,
        entity: ElbeNia,
    ) {
        val _tmpElbeNiaId: Long? = entity.id
        // A null id binds NULL, and content is bound the same way below.
        if (_tmpElbeNiaId == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, _tmpElbeNiaId)
        }
        val _tmpElbeNiaContent: String? = entity.content
        if (_tmpElbeNiaContent == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpElbeNiaContent)
        }
        // true is stored as 1 and false as 0, matching the decoding in ElbeNiaDaoImpl.
        val _tmp: Int = if (entity.isDefault) 1 else 0
        statement.bindLong(3, _tmp.toLong())
    }
}
