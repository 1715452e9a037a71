package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for the list screen, which nests an ImageTextCardBinding for the included card.
 */
public final class ListScreenBinding4 implements M2.a_2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageTextCardBinding includedBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private ListScreenBinding4(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
            @NonNull ImageTextCardBinding includedBinding, @NonNull RecyclerView recyclerView,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(2131558473, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding4 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131361990;
            MaterialButton actionButton = (MaterialButton) M2.b_2.a(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362338;
            // Kept as a plain View because the included layout is bound by its own class rather
            // than cast here.
            View includedBinding = M2.b_2.a(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // Errors for views missing inside the included card come from
            // ImageTextCardBinding.bind, not from this method.
            ImageTextCardBinding binding_includedBinding = ImageTextCardBinding.bind(includedBinding);

            id = 2131362558;
            RecyclerView recyclerView = (RecyclerView) M2.b_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362809;
            TextView firstText = (TextView) M2.b_2.a(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131362834;
            TextView secondText = (TextView) M2.b_2.a(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131362863;
            TextView thirdText = (TextView) M2.b_2.a(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast fails.
            return new ListScreenBinding4((LinearLayout) rootView, actionButton,
                    binding_includedBinding, recyclerView, firstText, secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
