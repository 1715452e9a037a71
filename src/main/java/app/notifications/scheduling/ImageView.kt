package app.notifications.scheduling

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dormerio.teo.birthdayremember.R
import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

fun Context.getDrawableIdentifier(drawableName: String): Int {
    return resources.getIdentifier(drawableName, "drawable", packageName)
}

/**
 * The text of a built-in row, which stores the name of a string resource so that it follows the
 * app's language; a name with no such string is shown as it is.
 */
fun Context.builtInText(name: String): String {
    val id = resources.getIdentifier(name, "string", packageName)
    return if (id != 0) getString(id) else name
}

/**
 * Returns whether the string refers to a bundled avatar drawable.
 */
fun isAvatarPlaceholder(url: String?): Boolean {
    // Any string containing "avatar" counts, not just exact drawable names; null gives false.
    return url?.contains("avatar") == true
}

/**
 * Loads image.
 */
fun ImageView.loadImage(url: String?) {
    // 300 ms is passed to k_2.k and then to K0 for each load.
    val transition = DrawableTransitionOptions.withCrossFade(300)
    Glide.with(this)
        .load(url)
        .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder))
        .error(ContextCompat.getDrawable(context, R.drawable.placeholder))
        .transition(transition)
        .into(this)
}

/**
 * Loads avatar.
 */
fun ImageView.loadAvatar(url: String?) {
    val errorDrawable = ContextCompat.getDrawable(context, R.drawable.placeholder)
    val transition = DrawableTransitionOptions.withCrossFade(300)
    if (isAvatarPlaceholder(url)) {
        // The non-null assertion holds because isAvatarPlaceholder is false for null. An unknown
        // name gives resource id 0.
        val resId = context.getDrawableIdentifier(url!!)
        // "avatar_default" shows the placeholder instead of a looked-up drawable.
        val finalUrl: Any? = if (url != "avatar_default") resId else errorDrawable
        Glide.with(context).load(finalUrl).transition(transition).into(this)
    } else {
        Glide.with(context)
            .load(url)
            .error(errorDrawable)
            .transition(transition)
            .into(this)
    }
}
