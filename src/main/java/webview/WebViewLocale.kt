package webview

/** Three-letter code of the USA, as Locale.iso3Country gives it. */
const val COUNTRY_USA = "USA"

/** Locale.language of English. */
const val LANGUAGE_ENGLISH = "en"
