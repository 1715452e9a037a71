/*
 * A singleton holding two lists of avatar names: avatarNames is read-only, while any caller can
 * change avatarPhotos in place.
 */
package evvato

/**
 * The bundled avatars offered on the add form, by drawable name. Every name contains "avatar",
 * which is how a stored photo is told apart from a picture URI.
 */
object EvvaTo {
    val avatarNames: List<String> = listOf("avatar_1", "avatar_2", "avatar_3", "avatar_4")

    val avatarPhotos: MutableList<String> =
        mutableListOf("avatar_5", "avatar_6", "avatar_7", "avatar_8")
}
