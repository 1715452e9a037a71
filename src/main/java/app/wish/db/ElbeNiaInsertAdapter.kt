/*
 * Binds an ElbeNia to an INSERT OR ABORT statement for wish_text, so inserting a row whose key
 * already exists fails. The bind positions 1 to 3 follow the column order named in the query.
 */
package app.wish.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.wish.model.ElbeNia

internal class ElbeNiaInsertAdapter : EntityInsertAdapter<ElbeNia>() {
    protected override fun createQuery(): String =
            "INSERT OR ABORT INTO `wish_text` (`wish_text_id`,`wish_text_content`,`wish_text_default`) VALUES (?,?,?)"

    override fun bind(
        statement: SQLiteStatement,
        entity: ElbeNia,
    ) {
        val _tmpElbeNiaId: Long? = entity.id
        // A null id is bound as SQL NULL rather than 0.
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
        // The Boolean is stored as 1 or 0, which getAll and observeAll turn back into a Boolean
        // with != 0.
        val _tmp: Int = if (entity.isDefault) 1 else 0
        statement.bindLong(3, _tmp.toLong())
    }
}
