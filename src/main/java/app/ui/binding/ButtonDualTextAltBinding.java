/*
 * Gives typed access to one button and two text views in the group_labels_button layout, found
 * once by ID in bind so callers need not repeat the lookups. inflate builds the tree without
 * attaching it, adds it to the parent only if asked, then hands it to bind. bind throws as soon as
 * one required child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.button.MaterialButton;

public final class ButtonDualTextAltBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    private ButtonDualTextAltBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton actionButton, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ButtonDualTextAltBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing false and then adding the view by hand makes the returned root the inflated view
        // itself rather than the parent.
        View root = inflater.inflate(R.layout.group_labels_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonDualTextAltBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the ID that
        // was not found, and the error message names that ID.
        int id = R.id.actionButton;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.subtitleText;
            // The field titleText is filled from R.id.subtitleText, and subtitleText from
            // R.id.subtitleAltText.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.subtitleAltText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // The cast requires the layout's top view to be a ConstraintLayout; any other
                    // type throws ClassCastException.
                    return new ButtonDualTextAltBinding(((ConstraintLayout) rootView), actionButton,
                            titleText, subtitleText);
                }
            }
        }
        // Turns the numeric ID into its resource name so the exception says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
