/*
 * Wraps a list screen's LinearLayout root together with a button, an included card layout, a
 * RecyclerView and three TextViews. bind looks up each child by ID in a fixed order and throws an
 * exception carrying the name of the first missing ID. The included layout is found as a plain
 * View and then handed to ImageTextCardBinding.bind, so its field holds a nested binding rather
 * than a view. inflate builds the tree from a layout resource and delegates to bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ListScreenBinding4 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnAddCustomEvent;

    /**
     * Nested binding for the included card; the card's own children are reached through it rather
     * than through this class.
     */
    @NonNull
    public final ImageTextCardBinding includedBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvMissingEventInPlan;

    @NonNull
    public final TextView tvUnlockPremium;

    @NonNull
    public final TextView thirdText;

    private ListScreenBinding4(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAddCustomEvent,
            @NonNull ImageTextCardBinding includedBinding, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvMissingEventInPlan, @NonNull TextView tvUnlockPremium,
            @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.btnAddCustomEvent = btnAddCustomEvent;
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
        this.tvMissingEventInPlan = tvMissingEventInPlan;
        this.tvUnlockPremium = tvUnlockPremium;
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
        // Inflated without attaching; when attachToParent is true the view is added to a parent
        // that must not be null.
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
            MaterialButton btnAddCustomEvent = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnAddCustomEvent == null) {
                break missingId;
            }

            id = 2131362338;
            // Found as a plain View because only the root of the included layout is needed here;
            // its children are resolved by the nested binding.
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so the nested bind does its work even if a
            // later view of this screen turns out to be missing.
            ImageTextCardBinding binding_includedBinding = ImageTextCardBinding.bind(includedBinding);

            id = 2131362558;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362809;
            TextView tvMissingEventInPlan = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMissingEventInPlan == null) {
                break missingId;
            }

            id = 2131362834;
            TextView tvUnlockPremium = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockPremium == null) {
                break missingId;
            }

            id = 2131362863;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The nested binding, not the raw included View, goes into the constructor.
            return new ListScreenBinding4((LinearLayout) rootView, btnAddCustomEvent,
                    binding_includedBinding, recyclerView, tvMissingEventInPlan, tvUnlockPremium, thirdText);
        }
        // id still holds the ID of the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
