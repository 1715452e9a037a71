package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * View binding for a row with one icon and four text views, all required to be present.
 */
public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private so that instances come only from bind, after every child view has been found.
     */
    private ImageTextItemBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView icon,
                                 @NonNull TextView firstText,
                                 @NonNull TextView secondText,
                                 @NonNull TextView thirdText,
                                 @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand afterwards, so the root is
        // returned whether or not it is attached.
        View root = inflater.inflate(2131558623, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the exception names the first view that is
        // missing.
        int id = 2131362317;
        ImageView icon = ViewBindings.findChildViewById(rootView, 2131362317);
        if (icon != null) {
            id = 2131362751;
            TextView firstText = ViewBindings.findChildViewById(rootView, 2131362751);
            if (firstText != null) {
                id = 2131362752;
                TextView secondText = ViewBindings.findChildViewById(rootView, 2131362752);
                if (secondText != null) {
                    id = 2131362753;
                    TextView thirdText = ViewBindings.findChildViewById(rootView, 2131362753);
                    if (thirdText != null) {
                        id = 2131362760;
                        TextView fourthText = ViewBindings.findChildViewById(rootView, 2131362760);
                        if (fourthText != null) {
                            // The cast assumes the layout root is a ConstraintLayout; any other
                            // root type throws ClassCastException.
                            return new ImageTextItemBinding((ConstraintLayout) rootView, icon, firstText, secondText, thirdText, fourthText);
                        }
                    }
                }
            }
        }
        // Reached as soon as any required child is absent; later children are not looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
