/*
 * Gives typed access to two image buttons and a label in the group_images_label layout, whose top
 * view is a LinearLayout. inflate creates the layout detached, optionally adds it to the parent,
 * and calls bind. bind resolves the three children by ID in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;

public final class ImageButtonBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton firstButton;
    @NonNull
    public final ImageButton secondButton;
    @NonNull
    public final TextView labelText;

    private ImageButtonBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton firstButton,
            @NonNull ImageButton secondButton, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageButtonBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Because the view is inflated detached and added by hand, root is always the inflated
        // layout.
        View root = inflater.inflate(R.layout.group_images_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageButtonBarBinding bind(@NonNull View rootView) {
        // The first button comes from R.id.allInbox, the second from R.id.sentInbox and the label
        // from R.id.chatTitle. id is updated before each lookup.
        int id = R.id.allInbox;
        ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.sentInbox;
            ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = R.id.chatTitle;
                TextView labelText = ViewBindings.findChildViewById(rootView, id);
                if (labelText != null) {
                    // Every lookup succeeded, so the binding is built; a root that is not a
                    // LinearLayout would throw ClassCastException here.
                    return new ImageButtonBarBinding(((LinearLayout) rootView), firstButton,
                            secondButton, labelText);
                }
            }
        }
        // Reached only when one lookup returned null; id names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
