package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for the toolbar layout; every view is required and bind fails if any is absent.
 */
public final class ToolbarBinding implements M2.a_2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull TextView fifthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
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
        // Inflates with attach set to false and adds the view afterwards, so the same bind path
        // serves both cases; passing true with a null parent throws.
        View root = inflater.inflate(2131558626, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before checking, so on failure the exception names the first
        // view missing in this order.
        missingId: {
            id = 2131362788;
            TextView firstText = (TextView) M2.b_2.a(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131362789;
            TextView secondText = (TextView) M2.b_2.a(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131362793;
            TextView thirdText = (TextView) M2.b_2.a(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131362801;
            TextView fourthText = (TextView) M2.b_2.a(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = 2131362802;
            TextView fifthText = (TextView) M2.b_2.a(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            return new ToolbarBinding((ConstraintLayout) rootView, firstText, secondText,
                    thirdText, fourthText, fifthText);
        }
        // Looks up the resource name of the missing id for the error message; this lookup can
        // itself throw if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
