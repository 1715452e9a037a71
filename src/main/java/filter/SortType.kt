package filter

/**
 * The sort picked in the home filter sheet.
 */
enum class SortType { Default, Ascending, Descending, Custom }
