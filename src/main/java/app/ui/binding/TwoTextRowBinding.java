/*
 * View binding for a LinearLayout row with two required TextViews. bind finds both by fixed ids,
 * in order, and throws a NullPointerException naming the first id it cannot find. It has no
 * inflate method, so callers pass in an existing root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class TwoTextRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private TwoTextRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        // The row passed to bind.
        return rootLayout;
    }

    @NonNull
    public static TwoTextRowBinding bind(@NonNull View rootView) {

        // Updated before the second lookup, so the error names the second text view only when the
        // first was found.
        int id = 2131362860;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = 2131362862;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                // Throws ClassCastException if the root is not a LinearLayout.
                return new TwoTextRowBinding((LinearLayout) rootView, firstText, secondText);
            }
        }

        // getResourceName turns the failing id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
