/*
 * Abstract data-binding base for a user profile screen that exposes twenty-three views as public
 * final fields and holds a UserViewModel. UserProfileBindingImpl implements setViewModel and
 * writes the view model's user data into some of these text views. The inflate overloads end in
 * inflateInternal with one fixed layout id and cast the result to this type. The constructor
 * receives every view by position, and the subclass fills those positions from slots in its
 * mapBindings array.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.user.viewmodel.UserViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class UserProfileBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final Button simpleButton;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final MaterialButton fourthButton;

    @NonNull
    public final MaterialButton fifthButton;

    @NonNull
    public final MaterialButton sixthButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * UserProfileBindingImpl writes the user's about-you text here, the same value it gives
     * bioText.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final FrameLayout bodyFrame;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Receives the about-you text from the user in the view model's LiveData, or null when there
     * is none.
     */
    @NonNull
    public final TextView bioText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Receives a string formatted from a resource with the user name as its argument, and is
     * recomputed on every binding pass.
     */
    @NonNull
    public final TextView greetingText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView footerText;

    /**
     * Receives the user's email, or null when no user value is present.
     */
    @NonNull
    public final TextView emailText;

    @NonNull
    public final ViewFlipper flipper;

    /**
     * Written by the subclass's setViewModel; getViewModel returns it unchanged.
     */
    protected UserViewModel viewModel;

    /**
     * The parameter order differs from the field order (contentLayout comes before divider), and
     * the subclass passes views by position. Reordering parameters without updating
     * UserProfileBindingImpl would silently assign the wrong views.
     */
    protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, Button simpleButton, MaterialButton fourthButton, MaterialButton fifthButton, MaterialButton sixthButton, ConstraintLayout contentLayout, View divider, EditText editText, FrameLayout bodyFrame, LottieAnimationView animationView, NestedScrollView scrollView, MaterialToolbar toolbar, TextView bioText, TextView titleText, TextView subtitleText, TextView greetingText, TextView countText, TextView footerText, TextView emailText, ViewFlipper flipper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.simpleButton = simpleButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.editText = editText;
        this.bodyFrame = bodyFrame;
        this.animationView = animationView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.bioText = bioText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.greetingText = greetingText;
        this.countText = countText;
        this.footerText = footerText;
        this.emailText = emailText;
        this.flipper = flipper;
    }

    /**
     * Implementations must store the model, mark it dirty and request a rebind so that the views
     * pick up its user data.
     */
    public abstract void setViewModel(@Nullable UserViewModel viewModel);

    @Nullable
    public UserViewModel getViewModel() {
        // Null until setViewModel has been called, or after it was called with null.
        return viewModel;
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the two-argument path differs from
        // calling the four-argument overload directly.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casting the inflateInternal result means the layout must be bound by a subclass of this
     * type, otherwise ClassCastException is thrown.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (UserProfileBinding) inflateInternal(inflater, 2131558492, root, attachToRoot, component);
    }
}
