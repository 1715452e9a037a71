/*
 * Drives two-way binding between the sign-in form and an AuthViewModel. The email and password
 * fields mirror the model's two MutableStateFlow values, and the set in its errors LiveData
 * becomes error text on the matching TextInputLayout. Each source sits in its own local field
 * slot; when one emits, onFieldChange sets that source's dirty bit and executeBindings reruns only
 * the sections whose masks match. Typing flows back through two InverseBindingListeners that write
 * the field text into the model's flows; they are attached only on a full invalidate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import java.util.Set;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.auth.AuthViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import adapters.TextInputLayoutKt;

public class AuthFormBindingImpl2 extends AbstractAuthFormBinding {

  /**
   * Eight untagged view IDs go to slots 5 to 12 of the thirteen-slot array; slots 0 to 4 are views
   * found by their binding tags, slot 0 being the root.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(2131362670, 5);
    viewIds.put(2131362523, 6);
    viewIds.put(2131362239, 7);
    viewIds.put(2131362020, 8);
    viewIds.put(2131362029, 9);
    viewIds.put(2131362765, 10);
    viewIds.put(2131362022, 11);
    viewIds.put(2131362036, 12);
  }

  /**
   * The layout's root, kept here because the base class has no field of this type; only its tag is
   * cleared.
   */
  @NonNull
  private final androidx.constraintlayout.motion.widget.MotionLayout mboundView0;

  /**
   * Bits: 0x1 password flow, 0x2 email flow, 0x4 errors LiveData, 0x8 model replaced, 0x10 full
   * invalidate; it starts with all bits set until the constructor's invalidateAll narrows it to
   * 0x10.
   */
  private long mDirtyFlags = -1L;

  public AuthFormBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
  }

  private AuthFormBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local field slots: 0 for the password flow, 1 for the email flow and 2 for the errors
    // LiveData, matching the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        );
    // Clears the binding tags that placed these views in slots 1 to 4.
    this.emailInput.setTag(null);
    this.passwordInput.setTag(null);
    this.emailLayout.setTag(null);
    this.passwordLayout.setTag(null);
    mboundView0 = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // Must follow the field assignments, because the first pass reads every view and attaches the
    // text watchers.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone suffices because every section mask includes it, so all sections run and the
        // watchers are attached again.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 4 is the view model; other ids are rejected with false.
    if (4 == variableId) {
      setViewModel((AuthViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AuthViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is in all three section masks, so a new model makes the next pass re-read both flows
      // and the errors and move the observers onto the new model's sources.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The slot number tells which source fired; each cast matches what executeBindings
        // registered in that slot.
        return onPasswordChanged((MutableStateFlow) object, fieldId);
      case 1 :
        return onEmailChanged((MutableStateFlow) object, fieldId);
      case 2 :
        return onErrorsChanged((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onPasswordChanged(MutableStateFlow ViewModelPasswordState, int fieldId) {
    // Only fieldId 0, a change of the whole value, sets the password bit; true asks the library
    // for a rebind, while false ignores the event.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onEmailChanged(MutableStateFlow ViewModelEmailState, int fieldId) {
    // Same rule as the password: fieldId 0 sets the email bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onErrorsChanged(androidx.lifecycle.LiveData ViewModelErrors, int fieldId) {
    // fieldId 0 sets bit 0x4, so only the error section and its two layouts are refreshed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change arriving mid-pass sets a new bit and
      // causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MutableStateFlow viewModelPasswordState = null;
    java.lang.String viewModelPasswordStateValue = null;
    MutableStateFlow viewModelEmailState = null;
    java.lang.String viewModelEmailStateValue = null;
    androidx.lifecycle.LiveData viewModelErrors = null;
    Set viewModelErrorsGetValue = null;
    boolean viewModelErrorsGetValueContainsEMPTYPASSWORD = false;
    boolean viewModelErrorsGetValueContainsEMPTYEMAIL = false;
    java.lang.String passwordErrorText = null;
    java.lang.String emailErrorText = null;
    AuthViewModel viewModel = mViewModel;

    // 0x1f is the union of every bit that can be pending; each inner block then tests its own
    // mask.
    if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = 0x10 | 0x8 | 0x1: a full invalidate, a new model or a password emission
            // re-reads the password value.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordState
                    viewModelPasswordState = viewModel.getPasswordState();
                }
                // Runs even when the flow is null, so slot 0 never stays tied to a previous
                // model's flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPasswordState);

                // With no model or no flow the value stays null and the password field is given
                // null.
                if (viewModelPasswordState != null) {
                    // read viewModel.passwordState.value
                    viewModelPasswordStateValue = (java.lang.String) viewModelPasswordState.getValue();
                }
            }
            // 0x1a = 0x10 | 0x8 | 0x2: the same steps for the email flow in slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailState
                    viewModelEmailState = viewModel.getEmailState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelEmailState);

                if (viewModelEmailState != null) {
                    // read viewModel.emailState.value
                    viewModelEmailStateValue = (java.lang.String) viewModelEmailState.getValue();
                }
            }
            // 0x1c = 0x10 | 0x8 | 0x4: re-reads the errors LiveData, keeps slot 2 on it and
            // derives both error texts.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.errors
                    viewModelErrors = viewModel.getErrors();
                }
                updateLiveDataRegistration(2, viewModelErrors);

                if (viewModelErrors != null) {
                    // read the current set of input errors
                    viewModelErrorsGetValue = (Set) viewModelErrors.getValue();
                }

                // A null set leaves both contains results false.
                if (viewModelErrorsGetValue != null) {
                    viewModelErrorsGetValueContainsEMPTYPASSWORD = viewModelErrorsGetValue.contains(AuthViewModel.InputError.EMPTY_PASSWORD);
                    viewModelErrorsGetValueContainsEMPTYEMAIL = viewModelErrorsGetValue.contains(AuthViewModel.InputError.EMPTY_EMAIL);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelErrorsGetValueContainsEMPTYPASSWORD) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelErrorsGetValueContainsEMPTYEMAIL) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Example: errors {EMPTY_EMAIL} gives the email layout the resource text and the
                // password layout an empty string; an empty or null set gives both an empty
                // string.
                passwordErrorText = viewModelErrorsGetValueContainsEMPTYPASSWORD ? getRoot().getContext().getString(2132017672) : "";
                emailErrorText = viewModelErrorsGetValueContainsEMPTYEMAIL ? getRoot().getContext().getString(2132017367) : "";
            }
    }
        // The adapter skips text equal to what is shown, so a user's own edit echoed back through
        // the flow does not reset the field.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailStateValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full invalidate; the listeners are fixed fields that read
            // mViewModel each time they fire, so a new model needs no new watcher.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordStateValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Both layouts are refreshed whenever the errors section ran, even if only one text
            // changed.
            TextInputLayoutKt.setErrorText(this.emailLayout, emailErrorText);
            TextInputLayoutKt.setErrorText(this.passwordLayout, passwordErrorText);
        }
    }
  // writes the edited email text back to viewModel.emailState
  private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(emailInput);
          AuthViewModel viewModel = mViewModel;
          // Without a model or flow the edit is dropped; otherwise setValue, when the text
          // differs, makes the flow emit, which sets bit 0x2 and rebinds the email field.
          if (viewModel != null) {
              MutableStateFlow viewModelEmailState = viewModel.getEmailState();
              if (viewModelEmailState != null) {
                  viewModelEmailState.setValue(callbackArg0);
              }
          }
      }
  };
  // writes the edited password text back to viewModel.passwordState
  private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(passwordInput);
          AuthViewModel viewModel = mViewModel;
          // Same rule for the password: the edit is dropped without a model or flow, and a new
          // value comes back through slot 0 as bit 0x1.
          if (viewModel != null) {
              MutableStateFlow viewModelPasswordState = viewModel.getPasswordState();
              if (viewModelPasswordState != null) {
                  viewModelPasswordState.setValue(callbackArg0);
              }
          }
      }
  };
}
