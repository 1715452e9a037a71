/*
 * Binds a layout with a ConstraintLayout root and five TextViews, each exposed as a final field.
 * inflate produces the view tree from a layout resource and hands it to bind. bind resolves the
 * texts by ID in ascending order and stops with an exception naming the first one it cannot find.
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

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDeathCountDown;

    @NonNull
    public final TextView tvDeathDate;

    @NonNull
    public final TextView tvDeathNext;

    @NonNull
    public final TextView tvDeathTime;

    @NonNull
    public final TextView fifthText;

    private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDeathCountDown,
            @NonNull TextView tvDeathDate, @NonNull TextView tvDeathNext,
            @NonNull TextView tvDeathTime, @NonNull TextView fifthText) {
        this.rootView = rootView;
        this.tvDeathCountDown = tvDeathCountDown;
        this.tvDeathDate = tvDeathDate;
        this.tvDeathNext = tvDeathNext;
        this.tvDeathTime = tvDeathTime;
        this.fifthText = fifthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honored by an explicit addView after inflating detached, so a null
        // parent is allowed only when it is false.
        View root = inflater.inflate(2131558626, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The five searches run in order. For example, if tvDeathNext is absent, the first two
            // are found and the exception names tvDeathNext's ID without the last two ever being
            // checked.
            id = 2131362788;
            TextView tvDeathCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeathCountDown == null) {
                break missingId;
            }

            id = 2131362789;
            TextView tvDeathDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeathDate == null) {
                break missingId;
            }

            id = 2131362793;
            TextView tvDeathNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeathNext == null) {
                break missingId;
            }

            // ImageHeaderBinding also looks up this ID; each binding finds it only under the root
            // it is given.
            id = 2131362801;
            TextView tvDeathTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeathTime == null) {
                break missingId;
            }

            id = 2131362802;
            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            // The constructor arguments follow the lookup order, and each one is already known to
            // be non-null.
            return new ToolbarBinding((ConstraintLayout) rootView, tvDeathCountDown, tvDeathDate,
                    tvDeathNext, tvDeathTime, fifthText);
        }
        // Reached only by a break from the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
