/*
 * Defines the shared shape of the sign-in form binding: final references to the form's buttons,
 * the email and password fields with their layouts, a progress indicator, a root layout and two
 * text views, plus the view model they are bound to. A subclass fills the view references through
 * the constructor and decides how setViewModel stores the model and schedules a rebind. Callers
 * get an instance from either inflate overload, which hands the layout resource to the data
 * binding library's inflateInternal.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.AuthViewModel;

public abstract class AbstractAuthFormBinding extends ViewDataBinding {
  @NonNull
  public final Button signInButton;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Button forgotButton;

  @NonNull
  public final Button guestButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Set by the subclass's setViewModel; it stays null until a model is supplied, and getViewModel
   * returns it as is.
   */
  protected AuthViewModel mViewModel;

  /**
   * Every view argument is stored unchanged; _localFieldCount tells the base class how many
   * observable sources the subclass will register, which is three for the form implementation
   * shown.
   */
  protected AbstractAuthFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button signInButton, Button signUpButton, Button forgotButton, Button guestButton,
      TextInputEditText emailInput, TextInputEditText passwordInput,
      ConstraintLayout rootLayout, LinearProgressIndicator progressBar,
      TextInputLayout emailLayout, TextInputLayout passwordLayout,
      TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.forgotButton = forgotButton;
    this.guestButton = guestButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Implementations store the model in mViewModel and mark the binding dirty so the next pass
   * reads its state; null is accepted.
   */
  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  @Nullable
  public AuthViewModel getViewModel() {
      return mViewModel;
  }

  @NonNull
  public static AbstractAuthFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Behaves like the four-argument form called with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AbstractAuthFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; the library picks the
    // binding implementation that matches this layout resource.
    return ViewDataBinding.<AbstractAuthFormBinding>inflateInternal(inflater, 2131558485, root, attachToRoot, component);
  }
}
