/*
 * Declares the typed holder for a password-change form. It holds eight view references, fixed when
 * the object is built, plus a view model that stays null until a subclass stores one. Callers get
 * an instance through inflate, which hands the layout to the data binding runtime and casts the
 * binding it builds back to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dormerio.teo.birthdayremember.ui.user.ui.change_password.ChangePasswordViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ChangePasswordBinding extends ViewDataBinding {

    public final Button submitButton;
    public final TextInputEditText confirmPasswordInput;
    public final TextInputEditText newPasswordInput;
    public final TextInputEditText oldPasswordInput;
    public final LottieAnimationView loadingAnimation;
    public final TextInputLayout confirmPasswordLayout;
    public final TextInputLayout newPasswordLayout;
    public final TextInputLayout oldPasswordLayout;
    /**
     * Stays null until a subclass's setViewModel assigns it, and getViewModel returns it as is, so
     * callers must handle null.
     */
    protected ChangePasswordViewModel viewModel;

    /**
     * The arguments must arrive in field order: the three inputs come as confirm, new, old, and
     * the three layouts follow the same order.
     */
    protected ChangePasswordBinding(Object obj, View view, int i, Button button, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, LottieAnimationView lottieAnimationView, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3) {
        super(obj, view, i);
        this.submitButton = button;
        this.confirmPasswordInput = textInputEditText;
        this.newPasswordInput = textInputEditText2;
        this.oldPasswordInput = textInputEditText3;
        this.loadingAnimation = lottieAnimationView;
        this.confirmPasswordLayout = textInputLayout;
        this.newPasswordLayout = textInputLayout2;
        this.oldPasswordLayout = textInputLayout3;
    }

    public static ChangePasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        // The result is attached to viewGroup only when z is true, following the attach flag of
        // LayoutInflater.
        return inflateInternal(layoutInflater, viewGroup, z, null);
    }

    public static ChangePasswordBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast works only if the runtime maps this layout id to a subclass of this type; any
        // other mapping throws ClassCastException here.
        return (ChangePasswordBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558470, viewGroup, z, obj);
    }

    public abstract void setViewModel(ChangePasswordViewModel changePasswordViewModel);

    @Nullable
    public ChangePasswordViewModel getViewModel() {
        return viewModel;
    }
}
