/*
 * Binds a header layout whose ConstraintLayout root holds an ImageView and four TextViews,
 * exposing each as a final field. inflate and bind take the same route as the other view bindings
 * here: inflate the layout resource, then look up each child by ID and fail with an exception
 * naming the first one that is missing.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView tvDeathDateRecurrence;

    @NonNull
    public final TextView tvDeathRecurrence;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView tvDeathTime;

    private ImageHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView tvDeathDateRecurrence, @NonNull TextView tvDeathRecurrence,
            @NonNull TextView thirdText, @NonNull TextView tvDeathTime) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tvDeathDateRecurrence = tvDeathDateRecurrence;
        this.tvDeathRecurrence = tvDeathRecurrence;
        this.thirdText = thirdText;
        this.tvDeathTime = tvDeathTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, and added to parent afterwards when attachToParent is true, so parent
        // may be null only when attachToParent is false.
        View root = inflater.inflate(2131558627, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in a fixed order, the image first and then the four texts. The first
            // null stops the search and leaves its ID in id.
            id = 2131362320;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362790;
            TextView tvDeathDateRecurrence = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeathDateRecurrence == null) {
                break missingId;
            }

            id = 2131362794;
            TextView tvDeathRecurrence = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeathRecurrence == null) {
                break missingId;
            }

            id = 2131362797;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131362801;
            TextView tvDeathTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeathTime == null) {
                break missingId;
            }

            // All five children were found, so every @NonNull field is set; the cast assumes that
            // the layout's root is a ConstraintLayout.
            return new ImageHeaderBinding((ConstraintLayout) rootView, imageView, tvDeathDateRecurrence,
                    tvDeathRecurrence, thirdText, tvDeathTime);
        }
        // Turns the failing ID into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
