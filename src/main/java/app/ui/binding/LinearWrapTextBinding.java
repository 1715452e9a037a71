/*
 * Gives typed access to the label_border layout: its top LinearLayout and a title text view inside
 * it. inflate creates the layout detached, optionally adds it to the parent, and passes it to
 * bind. bind requires the title child and throws if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;

public final class LinearWrapTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView labelText;

    private LinearWrapTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
                                  @NonNull TextView labelText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LinearWrapTextBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout itself, with attachment
        // handled just below.
        View root = inflater.inflate(R.layout.label_border, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearWrapTextBinding bind(@NonNull View rootView) {
        // The root is also exposed as contentLayout; the cast runs before the child lookup, so a
        // root of the wrong type fails here first.
        LinearLayout contentLayout = (LinearLayout) rootView;

        // Only one child is required, R.id.borderTitle.
        int id = R.id.borderTitle;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // rootView and contentLayout are the same object.
            return new LinearWrapTextBinding(((LinearLayout) rootView), contentLayout, labelText);
        }
    }
}
