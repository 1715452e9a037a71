/*
 * Declares the typed holder for a registration-completion screen. It exposes thirteen views, among
 * them a motion container, a progress indicator, three inputs with their layouts, three text views
 * and a submit button, plus a view model that is null until a subclass sets it. inflate passes the
 * layout to the data binding runtime and casts the result to this type. The subclass decides how
 * the view model feeds the views once setViewModel is called.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration.CompleteRegistrationViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CompleteRegistrationBinding extends ViewDataBinding {

    public final Button submitButton;
    public final MotionLayout motionLayout;
    public final TextInputEditText firstNameInput;
    public final TextInputEditText lastNameInput;
    public final TextInputEditText emailInput;
    public final LinearLayout linearLayout;
    public final LinearProgressIndicator progressIndicator;
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout lastNameLayout;
    public final TextInputLayout emailLayout;
    public final TextView firstTextView;
    public final TextView subtitleText;
    public final TextView thirdTextView;
    /**
     * Only a subclass's setViewModel assigns this field. getViewModel returns it unchanged and may
     * return null.
     */
    protected CompleteRegistrationViewModel viewModel;

    /**
     * The runtime calls this with the views in the order the parameters list them. The three
     * inputs and three layouts each run first name, last name, email, so a reordering silently
     * swaps fields.
     */
    protected CompleteRegistrationBinding(Object obj, View view, int i, Button submitButton, MotionLayout motionLayout, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, LinearLayout linearLayout, LinearProgressIndicator linearProgressIndicator, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.submitButton = submitButton;
        this.motionLayout = motionLayout;
        this.firstNameInput = textInputEditText;
        this.lastNameInput = textInputEditText2;
        this.emailInput = textInputEditText3;
        this.linearLayout = linearLayout;
        this.progressIndicator = linearProgressIndicator;
        this.firstNameLayout = textInputLayout;
        this.lastNameLayout = textInputLayout2;
        this.emailLayout = textInputLayout3;
        this.firstTextView = textView;
        this.subtitleText = textView2;
        this.thirdTextView = textView3;
    }

    /**
     * No view is attached unless z is true. The returned object is always cast to this type.
     */
    public static CompleteRegistrationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(layoutInflater, viewGroup, z, null);
    }

    public static CompleteRegistrationBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast throws ClassCastException if the runtime maps this layout id to a binding of
        // another class.
        return (CompleteRegistrationBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558471, viewGroup, z, obj);
    }

    /**
     * Subclasses are expected to store the argument in viewModel so that getViewModel reflects it.
     */
    public abstract void setViewModel(CompleteRegistrationViewModel completeRegistrationViewModel);

    @Nullable
    public CompleteRegistrationViewModel getViewModel() {
        return viewModel;
    }
}
