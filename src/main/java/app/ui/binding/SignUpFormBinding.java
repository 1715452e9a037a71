/*
 * Abstract data-binding base for the sign-up form. It exposes the form's three buttons, three text
 * inputs and their layouts, two hint texts, the progress indicator and the form container as
 * fields. It keeps the bound SignUpViewModel and inflates the sign_up_form layout through the
 * data-binding framework. The concrete subclass fills the fields from the mapped views and decides
 * when model changes reach the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.teo.birthdayremember.R;
import com.dormerio.teo.birthdayremember.ui.user.ui.sign_up.SignUpViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SignUpFormBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextView confirmHint;

  @NonNull
  public final TextView emailHint;

  /**
   * Written only through setViewModel in the subclass. It stays null until a model is set, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected SignUpViewModel mViewModel;

  protected SignUpFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, Button tertiaryButton,
      TextInputEditText emailInput, TextInputEditText passwordInput,
      TextInputEditText confirmPasswordInput, ConstraintLayout formLayout,
      LinearProgressIndicator progressBar, TextInputLayout emailLayout,
      TextInputLayout passwordLayout, TextInputLayout confirmPasswordLayout, TextView confirmHint,
      TextView emailHint) {
    // _localFieldCount is how many observable sources the subclass may register.
    // SignUpFormBindingImpl passes 4.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view reference is assigned once here; the fields are final, so a binding never switches
    // to other views.
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.formLayout = formLayout;
    this.progressBar = progressBar;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmHint = confirmHint;
    this.emailHint = emailHint;
  }

  /**
   * In SignUpFormBindingImpl this stores the model, sets its dirty bit and requests a rebind. The
   * views change on the next binding pass, not during this call.
   */
  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
      // Only reads the stored field and triggers no rebind, so it can be called at any time,
      // including before any model is set.
      return mViewModel;
  }

  @NonNull
  public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is passed straight through and may be null. inflateInternal creates the binding
    // class the framework maps to sign_up_form and adds the tree to root when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sign_up_form, root, attachToRoot, component);
  }
}
