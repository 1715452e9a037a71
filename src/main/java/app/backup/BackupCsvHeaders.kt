/*
 * Each builder returns a new array on every call, so a caller that changes one cannot affect a
 * later export or import. Column order is what writer and reader share, so adding or moving a
 * column means changing both together.
 */
package app.backup

// Header rows of the backup's CSV tables: the table's column names in the order the exporters in
// BackupCsvManager write and its parsers read them. An import recognizes a table by its header.

internal fun buildPersonHeader() =
    arrayOf("_id", "name", "photo", "db_origin", "wish_list", "original_id", "parent_group_id")

internal fun buildEventHeader() =
    arrayOf("event_id", "event_day", "event_month", "event_year", "parent_person_id", "parent_event_type_id")

internal fun buildEventTypeHeader() =
    arrayOf("event_type_id", "event_type_name", "event_type_color", "event_type_icon", "event_type_default")

internal fun buildGroupHeader() = arrayOf("group_id", "group_name", "group_default")

internal fun buildElbeNiaHeader() = arrayOf("wish_text_id", "wish_text_content", "wish_text_default")
