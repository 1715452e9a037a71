/*
 * Gives typed access to the two images inside the images_card layout, whose top view is a
 * MaterialCardView. inflate creates the card detached, adds it to the parent only when asked, and
 * calls bind. bind fails with a named NullPointerException if either image is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.card.MaterialCardView;

public final class CardImagesBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;

    private CardImagesBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
                              @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardImagesBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent,boolean attachToParent) {
        // The card is inflated without a parent attachment, so root is always the card view.
        View root = inflater.inflate(R.layout.images_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static CardImagesBinding bind(@NonNull View rootView) {
        // The card is the root, so the same object fills both rootView and cardView.
        MaterialCardView cardView = (MaterialCardView) rootView;

        // The first image is looked up before the second. id is updated before each lookup, so a
        // failure names the image that was not found.
        int id = R.id.firstPicImage;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = R.id.secondPicImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                return new CardImagesBinding(((MaterialCardView) rootView), cardView, firstImage, secondImage);
            }
        }
        // Reached only when one of the image lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
