/*
 * View binding that wraps a ConstraintLayout root and looks up five required ImageViews by fixed
 * ids. bind performs the lookups in order and builds the binding only if every child is found.
 * Otherwise it throws with the resource name of the first missing id. There is no inflate method,
 * so the caller supplies an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class IconGridBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconFive;

    /**
     * Private, so instances come only from bind, which has already checked that each view exists.
     */
    private IconGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull ImageView iconFive) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        // Returns the same root view that was passed to bind, cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static IconGridBinding bind(@NonNull View rootView) {

        // id is reassigned before each lookup. When a lookup fails, id still holds the id that was
        // not found, and the message below names that id.
        int id = 2131362019;
        ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconOne != null) {
            id = 2131362028;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo != null) {
                id = 2131362040;
                ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconThree != null) {
                    id = 2131362050;
                    ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconFour != null) {
                        id = 2131362052;
                        ImageView iconFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconFive != null) {
                            // The cast throws ClassCastException if rootView is not a
                            // ConstraintLayout, even when all five children exist.
                            return new IconGridBinding((ConstraintLayout) rootView, iconOne, iconTwo, iconThree, iconFour, iconFive);
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup. getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
