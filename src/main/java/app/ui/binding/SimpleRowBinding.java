/*
 * Gives typed access to a row layout with a ConstraintLayout root and two TextViews, created
 * either by inflating the layout resource or by binding an existing view tree.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvChineseZodiac;

    @NonNull
    public final TextView secondText;

    private SimpleRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvChineseZodiac,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.tvChineseZodiac = tvChineseZodiac;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only provides layout parameters; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(2131558629, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id assignment comes before its lookup, so the exception below names the exact
            // view that was missing; the first text is checked before the second.
            id = 2131362761;
            TextView tvChineseZodiac = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChineseZodiac == null) {
                break missingId;
            }

            id = 2131362867;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check.
            return new SimpleRowBinding((ConstraintLayout) rootView, tvChineseZodiac, secondText);
        }
        // Reached only when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
