/*
 * Exposes the main screen's views as final fields: three image buttons and a more button, two
 * cards, an inner content layout, a photo, a Lottie animation, a RecyclerView, a toolbar and two
 * texts, plus the MotionLayout root. inflate creates the tree from a layout resource and passes it
 * to bind. bind finds each child by ID in a fixed order and throws an exception naming the first
 * one that is absent. Nothing is cached between calls: each call to bind searches the tree again
 * and returns a new binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for the main screen, whose root is a MotionLayout; motionLayout refers to that
 * same root view.
 */
public final class MainScreenBinding2 implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    /**
     * Field order follows the order of the lookups in bind, which is also the order of the
     * constructor parameters.
     */
    @NonNull
    public final ImageButton firstButton;

    @NonNull
    public final ImageButton secondButton;

    @NonNull
    public final ImageButton thirdButton;

    @NonNull
    public final ImageButton btnMore;

    @NonNull
    public final MaterialCardView cardViewCongrats;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final ShapeableImageView ivPersonPhoto;

    @NonNull
    public final LottieAnimationView lottieCelebrate;

    @NonNull
    public final MotionLayout motionLayout;

    /**
     * bind attaches no adapter or layout manager to this RecyclerView; it only stores the
     * reference.
     */
    @NonNull
    public final RecyclerView rvDataSheet;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView groupButton;

    private MainScreenBinding2(@NonNull MotionLayout rootView, @NonNull ImageButton firstButton,
            @NonNull ImageButton secondButton, @NonNull ImageButton thirdButton,
            @NonNull ImageButton btnMore, @NonNull MaterialCardView cardViewCongrats,
            @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView secondCard,
            @NonNull ShapeableImageView ivPersonPhoto, @NonNull LottieAnimationView lottieCelebrate,
            @NonNull MotionLayout motionLayout, @NonNull RecyclerView rvDataSheet,
            @NonNull MaterialToolbar toolbar, @NonNull TextView textName,
            @NonNull TextView groupButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.btnMore = btnMore;
        this.cardViewCongrats = cardViewCongrats;
        this.contentLayout = contentLayout;
        this.secondCard = secondCard;
        this.ivPersonPhoto = ivPersonPhoto;
        this.lottieCelebrate = lottieCelebrate;
        this.motionLayout = motionLayout;
        this.rvDataSheet = rvDataSheet;
        this.toolbar = toolbar;
        this.textName = textName;
        this.groupButton = groupButton;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        // Returns the root typed as MotionLayout, so callers can work with its transitions without
        // a cast.
        return rootView;
    }

    @NonNull
    public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings here, the layout is inflated detached and added only on
        // request; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(2131558474, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id always holds the ID of the lookup in progress, so a break reports exactly the
            // view that came back null. Example: if cardViewCongrats is absent, the four buttons
            // are found, id is left at the card's ID, and the exception names that resource.
            id = 2131362004;
            ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131362005;
            ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131362006;
            ImageButton thirdButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = 2131362031;
            ImageButton btnMore = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = 2131362072;
            MaterialCardView cardViewCongrats = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardViewCongrats == null) {
                break missingId;
            }

            id = 2131362093;
            // A view with this ID but of another type would fail the cast with ClassCastException
            // instead of reaching the missing-ID path.
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362128;
            MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = 2131362318;
            ShapeableImageView ivPersonPhoto = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPersonPhoto == null) {
                break missingId;
            }

            id = 2131362357;
            // The Lottie view is found like any other child; no animation is set up during
            // binding.
            LottieAnimationView lottieCelebrate = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieCelebrate == null) {
                break missingId;
            }

            // motionLayout is the root itself and needs no lookup, so it can never be the missing
            // view.
            MotionLayout motionLayout = (MotionLayout) rootView;

            // The lookups resume after the root assignment, and each of the remaining four views
            // still stops the block on the first null.
            id = 2131362561;
            RecyclerView rvDataSheet = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDataSheet == null) {
                break missingId;
            }

            id = 2131362713;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362850;
            TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = 2131362851;
            TextView groupButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupButton == null) {
                break missingId;
            }

            // rootView and motionLayout refer to the same MotionLayout object.
            return new MainScreenBinding2((MotionLayout) rootView, firstButton, secondButton,
                    thirdButton, btnMore, cardViewCongrats, contentLayout, secondCard, ivPersonPhoto,
                    lottieCelebrate, motionLayout, rvDataSheet, toolbar, textName, groupButton);
        }
        // Reachable only through a break; getResourceName turns the numeric id into the resource
        // name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
