/*
 * Gives typed access to the image and caption inside the label_card layout, whose top view is a
 * MaterialCardView. inflate creates the card detached and optionally adds it to the parent. bind
 * then checks the two children by ID, throwing if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.card.MaterialCardView;

public final class CardImageTextBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView captionText;

    private CardImageTextBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
            @NonNull ImageView iconImage, @NonNull TextView captionText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // The card is inflated unattached, so the View returned is always the card itself and
        // never the parent.
        View root = inflater.inflate(R.layout.label_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardImageTextBinding bind(@NonNull View rootView) {
        // The root itself is the card; rootView and cardView refer to the same object.
        MaterialCardView cardView = (MaterialCardView) rootView;
        // The image is looked up by R.id.firstPicImage and the caption by R.id.resultTextCard. id
        // tracks the current lookup so a failure reports the right name.
        int id = R.id.firstPicImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.resultTextCard;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText != null) {
                // Both child lookups succeeded here, so the binding holds non-null references to
                // every view it exposes.
                return new CardImageTextBinding(((MaterialCardView) rootView), cardView, iconImage,
                        captionText);
            }
        }
        // Reached only when one of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
