package app.ui.binding;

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
 * View binding for the main screen, whose root is a MotionLayout; motionContent refers to that
 * same root view.
 */
public final class MainScreenBinding2 implements M2.a_2 {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final ImageButton firstButton;

    @NonNull
    public final ImageButton secondButton;

    @NonNull
    public final ImageButton thirdButton;

    @NonNull
    public final ImageButton fourthButton;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MotionLayout motionContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private MainScreenBinding2(@NonNull MotionLayout rootView, @NonNull ImageButton firstButton,
            @NonNull ImageButton secondButton, @NonNull ImageButton thirdButton,
            @NonNull ImageButton fourthButton, @NonNull MaterialCardView firstCard,
            @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView secondCard,
            @NonNull ShapeableImageView avatarImage, @NonNull LottieAnimationView animationView,
            @NonNull MotionLayout motionContent, @NonNull RecyclerView recyclerView,
            @NonNull MaterialToolbar toolbar, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.firstCard = firstCard;
        this.contentLayout = contentLayout;
        this.secondCard = secondCard;
        this.avatarImage = avatarImage;
        this.animationView = animationView;
        this.motionContent = motionContent;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; added to the parent only on request, with layout parameters still
        // taken from the parent.
        View root = inflater.inflate(2131558474, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding2 bind(@NonNull View rootView) {
        int id;
        // Fourteen views are required, and the first one missing aborts the bind with its id in
        // the message.
        missingId: {
            id = 2131362004;
            ImageButton firstButton = (ImageButton) M2.b_2.a(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131362005;
            ImageButton secondButton = (ImageButton) M2.b_2.a(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131362006;
            ImageButton thirdButton = (ImageButton) M2.b_2.a(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = 2131362031;
            ImageButton fourthButton = (ImageButton) M2.b_2.a(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            id = 2131362072;
            MaterialCardView firstCard = (MaterialCardView) M2.b_2.a(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = 2131362093;
            ConstraintLayout contentLayout = (ConstraintLayout) M2.b_2.a(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362128;
            MaterialCardView secondCard = (MaterialCardView) M2.b_2.a(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = 2131362318;
            ShapeableImageView avatarImage = (ShapeableImageView) M2.b_2.a(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362357;
            LottieAnimationView animationView = (LottieAnimationView) M2.b_2.a(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // motionContent is the root itself and needs no lookup, so it can never be the missing
            // view.
            MotionLayout motionContent = (MotionLayout) rootView;

            id = 2131362561;
            RecyclerView recyclerView = (RecyclerView) M2.b_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362713;
            MaterialToolbar toolbar = (MaterialToolbar) M2.b_2.a(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362850;
            TextView firstText = (TextView) M2.b_2.a(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131362851;
            TextView secondText = (TextView) M2.b_2.a(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // rootView and motionContent refer to the same MotionLayout object.
            return new MainScreenBinding2((MotionLayout) rootView, firstButton, secondButton,
                    thirdButton, fourthButton, firstCard, contentLayout, secondCard, avatarImage,
                    animationView, motionContent, recyclerView, toolbar, firstText, secondText);
        }
        // Builds the error from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
