/*
 * Gives typed access to the claw_scroller layout, whose top view is a NestedScrollView holding
 * buttons, a text input, an image, a list and an inner ConstraintLayout. inflate creates the tree
 * detached, optionally adds it to the parent, and calls bind. bind resolves eight children by ID
 * in a fixed order and throws a NullPointerException naming the first one missing. The scroll view
 * itself is the root, so it needs no lookup and is exposed twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ScrollFormBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final RecyclerView itemList;
    /**
     * Same object as rootView, since the scroll view is the layout's top view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    private ScrollFormBinding(@NonNull NestedScrollView rootView, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull Button thirdButton,
            @NonNull MaterialButton saveButton, @NonNull ConstraintLayout contentLayout,
            @NonNull EditText inputField, @NonNull ShapeableImageView avatarImage,
            @NonNull RecyclerView itemList, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.avatarImage = avatarImage;
        this.itemList = itemList;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and added by hand, so root is always the scroll view, never the
        // parent.
        View root = inflater.inflate(R.layout.claw_scroller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        // The three plain buttons come from R.id.choiceButton, claimButton and closeButton, in
        // that order. id is reassigned before each lookup so a failure reports the right ID.
        int id = R.id.choiceButton;
        Button firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.claimButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = R.id.closeButton;
                Button thirdButton = ViewBindings.findChildViewById(rootView, id);
                if (thirdButton != null) {
                    // saveButton must be a MaterialButton and avatarImage a ShapeableImageView.
                    // Each lookup result is assigned to a variable of that type.
                    id = R.id.saveButton;
                    MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
                    if (saveButton != null) {
                        // The inner layout comes from R.id.scrollInnerLayout, the input from
                        // R.id.messageInput, and the list from R.id.tagList.
                        id = R.id.scrollInnerLayout;
                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = R.id.messageInput;
                            EditText inputField = ViewBindings.findChildViewById(rootView, id);
                            if (inputField != null) {
                                id = R.id.avatarImage;
                                ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                                if (avatarImage != null) {
                                    id = R.id.tagList;
                                    RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
                                    if (itemList != null) {
                                        // The scroll view is the root, not a child lookup, so this
                                        // cast comes only after all eight children are found. A
                                        // root of the wrong type throws ClassCastException here.
                                        NestedScrollView scrollView = (NestedScrollView) rootView;
                                        return new ScrollFormBinding(((NestedScrollView) rootView), firstButton,
                                                secondButton, thirdButton, saveButton, contentLayout, inputField,
                                                avatarImage, itemList, scrollView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any level of the nested checks; id holds the ID whose lookup returned null.
        // Example: if messageInput is absent, the first five lookups succeed and the message names
        // messageInput.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
