/*
 * Gives typed access to the five child views of an item layout that uses plain view binding, with
 * no observed values or view model. inflate builds the view tree and hands it to bind. bind looks
 * up each required child by id and either returns a holder for all five or throws, naming the
 * first child it could not find.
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

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView tvBirthdayAge;
    @NonNull
    public final TextView tvBirthdayBorn;
    @NonNull
    public final TextView tvBirthdayCelebrate;
    @NonNull
    public final TextView fourthText;
    @NonNull
    private final ConstraintLayout rootView;

    private ImageTextItemBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView icon,
                                 @NonNull TextView tvBirthdayAge,
                                 @NonNull TextView tvBirthdayBorn,
                                 @NonNull TextView tvBirthdayCelebrate,
                                 @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvBirthdayAge = tvBirthdayAge;
        this.tvBirthdayBorn = tvBirthdayBorn;
        this.tvBirthdayCelebrate = tvBirthdayCelebrate;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards means root is always
        // the inflated layout itself, not the parent, which is what bind needs. A parent is
        // required only when attachToParent is true.
        View root = inflater.inflate(2131558623, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup returns null the
        // exception names exactly that view. For example, if the icon is found but the age text is
        // not, id still holds the age text's id.
        int id = 2131362317;
        ImageView icon = ViewBindings.findChildViewById(rootView, 2131362317);
        if (icon != null) {
            id = 2131362751;
            TextView tvBirthdayAge = ViewBindings.findChildViewById(rootView, 2131362751);
            if (tvBirthdayAge != null) {
                id = 2131362752;
                TextView tvBirthdayBorn = ViewBindings.findChildViewById(rootView, 2131362752);
                if (tvBirthdayBorn != null) {
                    id = 2131362753;
                    TextView tvBirthdayCelebrate = ViewBindings.findChildViewById(rootView, 2131362753);
                    if (tvBirthdayCelebrate != null) {
                        id = 2131362760;
                        TextView fourthText = ViewBindings.findChildViewById(rootView, 2131362760);
                        if (fourthText != null) {
                            // The root must be a ConstraintLayout; any other root type fails this
                            // cast.
                            return new ImageTextItemBinding((ConstraintLayout) rootView, icon, tvBirthdayAge, tvBirthdayBorn, tvBirthdayCelebrate, fourthText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
