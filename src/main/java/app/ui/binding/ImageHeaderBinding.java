package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for the image header layout; the image and four texts are required.
 */
public final class ImageHeaderBinding implements M2.a_2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    private ImageHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.imageView = imageView;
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
    public static ImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is built detached and added afterwards only when requested; bind then runs on
        // the new root either way.
        View root = inflater.inflate(2131558627, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first absent view; id holds that view's id for the message below.
        missingId: {
            id = 2131362320;
            ImageView imageView = (ImageView) M2.b_2.a(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362790;
            TextView firstText = (TextView) M2.b_2.a(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131362794;
            TextView secondText = (TextView) M2.b_2.a(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131362797;
            TextView thirdText = (TextView) M2.b_2.a(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131362801;
            TextView fourthText = (TextView) M2.b_2.a(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so the layout root must be that type.
            return new ImageHeaderBinding((ConstraintLayout) rootView, imageView, firstText,
                    secondText, thirdText, fourthText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
