/*
 * View binding for a MaterialCardView root that holds one ImageView and one TextView, both
 * required. bind looks them up in order and throws a NullPointerException naming the first missing
 * id. The caller supplies the inflated root, because no inflate method exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ImageTextCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final MaterialCardView rootCard;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private ImageTextCardBinding(@NonNull MaterialCardView rootCard, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootCard = rootCard;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public @NonNull
    MaterialCardView getRoot() {
        // Returns the card passed to bind.
        return rootCard;
    }

    @NonNull
    public static ImageTextCardBinding bind(@NonNull View rootView) {

        // Tracks the current lookup, so on failure id names the view that was missing: the image
        // when the first lookup fails, the text when the second fails.
        int id = 2131362301;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = 2131362853;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // Throws ClassCastException if the root is not a MaterialCardView.
                return new ImageTextCardBinding((MaterialCardView) rootView, imageView, textView);
            }
        }

        // Runs only when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
