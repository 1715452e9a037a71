/*
 * Declares the view fields and inflation entry points for the auth_form layout: the e-mail field
 * and its wrapper layout, the submit button, a loading animation, and the view model slot that
 * subclasses fill. Because the class is abstract, the static inflate methods always return a
 * subclass instance; callers then call setViewModel to drive the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.R;
import forgotpassword.AuthViewModel;

public abstract class AuthFormBinding extends ViewDataBinding {

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Read by subclass binding code on each pass; it stays null until setViewModel is called, and
   * getViewModel returns it as is.
   */
  protected AuthViewModel mViewModel;

  /**
   * Takes views already located in the inflated tree; the local field count tells the base class
   * how many observable sources subclasses may register.
   */
  protected AuthFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextInputEditText emailInput, LottieAnimationView loadingAnimation,
      TextInputLayout emailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.loadingAnimation = loadingAnimation;
    this.emailLayout = emailLayout;
  }

  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  @Nullable
  public AuthViewModel getViewModel() {
      return mViewModel;
  }

  @NonNull
  public static AuthFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Same as the four-argument form, with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AuthFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates auth_form and casts the binding returned for it to this type.
    return (AuthFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.auth_form, root, attachToRoot, component);
  }
}
