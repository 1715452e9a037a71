/*
 * Gives typed access to one button and two text views in the row_group_labels_button layout, each
 * looked up once by ID. inflate creates the tree detached, optionally adds it to the parent, and
 * passes it to bind. bind checks the children in a fixed order and throws on the first one it
 * cannot find.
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

public final class ButtonDualTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    private ButtonDualTextBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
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
    public static ButtonDualTextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand, so root is always the inflated layout,
        // whatever attachToParent says.
        View root = inflater.inflate(R.layout.row_group_labels_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonDualTextBinding bind(@NonNull View rootView) {
        // Lookup order is button, title, subtitle. id always holds the ID of the current lookup,
        // which is the one reported if that lookup returns null.
        int id = R.id.actionButton;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.subtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // The root must be a ConstraintLayout; otherwise the cast throws
                    // ClassCastException before the binding is built.
                    return new ButtonDualTextBinding(((ConstraintLayout) rootView), actionButton,
                            titleText, subtitleText);
                }
            }
        }
        // On failure the resource name, not the raw integer, goes into the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
