package app.wish.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A wish text; the default ones hold a string resource name as content.
 */
@Entity(tableName = "wish_text", indices = [Index("wish_text_content")])
data class ElbeNia(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "wish_text_id") val id: Long?,
    @ColumnInfo(name = "wish_text_content") val content: String?,
    @ColumnInfo(name = "wish_text_default") val isDefault: Boolean
)
