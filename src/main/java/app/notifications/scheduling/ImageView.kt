package app.notifications.scheduling

import V5.k_2
import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

fun Context.getDrawableIdentifier(drawableName: String): Int {
    return resources.getIdentifier(drawableName, "drawable", packageName)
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
    val transition = k_2.k(300)
    Glide.with(this)
        .load(url)
        .a0(ContextCompat.getDrawable(context, R.drawable.placeholder))
        .m(ContextCompat.getDrawable(context, R.drawable.placeholder))
        .K0(transition)
        .into(this)
}

/**
 * Loads avatar.
 */
fun ImageView.loadAvatar(url: String?) {
    val errorDrawable = ContextCompat.getDrawable(context, R.drawable.placeholder)
    val transition = k_2.k(300)
    if (isAvatarPlaceholder(url)) {
        // The non-null assertion holds because isAvatarPlaceholder is false for null. An unknown
        // name gives resource id 0.
        val resId = context.getDrawableIdentifier(url!!)
        // "avatar_default" shows the placeholder instead of a looked-up drawable.
        val finalUrl: Any? = if (url != "avatar_default") resId else errorDrawable
        Glide.with(context).load(finalUrl).K0(transition).into(this)
    } else {
        Glide.with(context)
            .load(url)
            .m(errorDrawable)
            .K0(transition)
            .into(this)
    }
}
