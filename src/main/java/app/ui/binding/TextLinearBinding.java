/*
 * Wraps a LinearLayout root and the text view inside it with ID R.id.userImagesTitle. There is
 * only bind, no inflate, so the caller supplies an existing tree. bind throws a
 * NullPointerException naming the ID if the text view is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;

public final class TextLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView label;

    private TextLinearBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextLinearBinding bind(@NonNull View rootView) {
        // Only one child lookup, so the ID is used directly instead of being tracked in a
        // variable.
        TextView label = ViewBindings.findChildViewById(rootView, R.id.userImagesTitle);
        if (label == null) {
        String missingId = rootView.getResources().getResourceName(R.id.userImagesTitle);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
        // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
        return new TextLinearBinding(((LinearLayout) rootView), label);
        }
    }
}
