package filter

/**
 * How EventFilter orders and groups the list: by next date, by name, by western sign or by
 * Chinese zodiac.
 */
enum class SortOrder { SortByDate, SortByTitle, SortByGroup, SortByCategory }
