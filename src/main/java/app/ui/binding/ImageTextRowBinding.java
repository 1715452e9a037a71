/*
 * Binds a row layout holding an icon and four text views without any data binding. inflate creates
 * the view tree and passes it to bind. bind finds the five children one after another in a fixed
 * order and gives up at the first missing one, throwing an exception that names it. On success,
 * the returned holder keeps the root and the five views as non-null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView tvDsCustomCelebrate;
    @NonNull
    public final TextView tvDsCustomCelebrateAge;
    @NonNull
    public final TextView tvDsCustomCelebrateStart;
    @NonNull
    public final TextView fourthText;
    @NonNull
    private final ConstraintLayout rootView;

    private ImageTextRowBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView icon,
                                @NonNull TextView tvDsCustomCelebrate,
                                @NonNull TextView tvDsCustomCelebrateAge,
                                @NonNull TextView tvDsCustomCelebrateStart,
                                @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvDsCustomCelebrate = tvDsCustomCelebrate;
        this.tvDsCustomCelebrateAge = tvDsCustomCelebrateAge;
        this.tvDsCustomCelebrateStart = tvDsCustomCelebrateStart;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and then added by hand, so bind always receives the row
        // layout rather than its parent. parent may be null only while attachToParent is false.
        View root = inflater.inflate(2131558625, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the id about to be searched, so it matches the view
        // that failed. If the icon and the first text view are found but the age text view is
        // missing, the message names the age text view.
        int id = 2131362317;
        ImageView icon = ViewBindings.findChildViewById(rootView, 2131362317);
        if (icon != null) {
            id = 2131362803;
            TextView tvDsCustomCelebrate = ViewBindings.findChildViewById(rootView, 2131362803);
            if (tvDsCustomCelebrate != null) {
                id = 2131362804;
                TextView tvDsCustomCelebrateAge = ViewBindings.findChildViewById(rootView, 2131362804);
                if (tvDsCustomCelebrateAge != null) {
                    id = 2131362805;
                    TextView tvDsCustomCelebrateStart = ViewBindings.findChildViewById(rootView, 2131362805);
                    if (tvDsCustomCelebrateStart != null) {
                        id = 2131362806;
                        TextView fourthText = ViewBindings.findChildViewById(rootView, 2131362806);
                        if (fourthText != null) {
                            // Reaching this line means all five lookups succeeded. The cast throws
                            // if the root is not a ConstraintLayout.
                            return new ImageTextRowBinding((ConstraintLayout) rootView, icon, tvDsCustomCelebrate, tvDsCustomCelebrateAge, tvDsCustomCelebrateStart, fourthText);
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the failing id, which is more readable than the
        // raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
