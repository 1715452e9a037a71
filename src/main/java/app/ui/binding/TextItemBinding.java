/*
 * Wraps an item layout made of five text views through plain view binding. inflate creates the
 * views and passes the root to bind. bind checks each required child by id in a fixed order and
 * stops at the first one it cannot find, throwing an exception that names it. On success, all five
 * views are held as non-null fields next to the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final TextView tvCustomAge;
    @NonNull
    public final TextView tvCustomCountDown;
    @NonNull
    public final TextView tvCustomNext;
    @NonNull
    public final TextView tvCustomStart;
    @NonNull
    public final TextView fifthText;
    @NonNull
    private final ConstraintLayout rootView;

    private TextItemBinding(@NonNull ConstraintLayout rootView,
                            @NonNull TextView tvCustomAge,
                            @NonNull TextView tvCustomCountDown,
                            @NonNull TextView tvCustomNext,
                            @NonNull TextView tvCustomStart,
                            @NonNull TextView fifthText) {
        this.rootView = rootView;
        this.tvCustomAge = tvCustomAge;
        this.tvCustomCountDown = tvCustomCountDown;
        this.tvCustomNext = tvCustomNext;
        this.tvCustomStart = tvCustomStart;
        this.fifthText = fifthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the item layout itself. The manual addView
        // attaches it only when asked, and at that point parent must not be null.
        View root = inflater.inflate(2131558624, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        // The failure message relies on id always matching the lookup that failed. For example, if
        // the first two text views exist but the third is missing, id still holds the third one's
        // id when the throw is reached.
        int id = 2131362767;
        TextView tvCustomAge = ViewBindings.findChildViewById(rootView, 2131362767);
        if (tvCustomAge != null) {
            id = 2131362768;
            TextView tvCustomCountDown = ViewBindings.findChildViewById(rootView, 2131362768);
            if (tvCustomCountDown != null) {
                id = 2131362772;
                TextView tvCustomNext = ViewBindings.findChildViewById(rootView, 2131362772);
                if (tvCustomNext != null) {
                    id = 2131362776;
                    TextView tvCustomStart = ViewBindings.findChildViewById(rootView, 2131362776);
                    if (tvCustomStart != null) {
                        id = 2131362807;
                        TextView fifthText = ViewBindings.findChildViewById(rootView, 2131362807);
                        if (fifthText != null) {
                            // All five children were found. This cast requires the root itself to
                            // be a ConstraintLayout.
                            return new TextItemBinding((ConstraintLayout) rootView, tvCustomAge, tvCustomCountDown, tvCustomNext, tvCustomStart, fifthText);
                        }
                    }
                }
            }
        }
        // The missing view is reported through the resource name of its id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
