package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * View binding for a layout of five required text views under a ConstraintLayout root.
 */
public final class TextItemBinding implements ViewBinding {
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
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; use bind or inflate, which check every child first.
     */
    private TextItemBinding(@NonNull ConstraintLayout rootView,
                            @NonNull TextView firstText,
                            @NonNull TextView secondText,
                            @NonNull TextView thirdText,
                            @NonNull TextView fourthText,
                            @NonNull TextView fifthText) {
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
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled manually after inflating, so the root is always returned and
        // the binding can be built.
        View root = inflater.inflate(2131558624, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the error names the first missing child.
        int id = 2131362767;
        TextView firstText = ViewBindings.findChildViewById(rootView, 2131362767);
        if (firstText != null) {
            id = 2131362768;
            TextView secondText = ViewBindings.findChildViewById(rootView, 2131362768);
            if (secondText != null) {
                id = 2131362772;
                TextView thirdText = ViewBindings.findChildViewById(rootView, 2131362772);
                if (thirdText != null) {
                    id = 2131362776;
                    TextView fourthText = ViewBindings.findChildViewById(rootView, 2131362776);
                    if (fourthText != null) {
                        id = 2131362807;
                        TextView fifthText = ViewBindings.findChildViewById(rootView, 2131362807);
                        if (fifthText != null) {
                            // The cast requires a ConstraintLayout root; any other root throws
                            // ClassCastException.
                            return new TextItemBinding((ConstraintLayout) rootView, firstText, secondText, thirdText, fourthText, fifthText);
                        }
                    }
                }
            }
        }
        // Fails fast on the first missing view instead of returning a binding that holds nulls.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
