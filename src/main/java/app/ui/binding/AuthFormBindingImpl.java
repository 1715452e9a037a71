/*
 * Keeps the auth form in step with an AuthViewModel in both directions. Setting the view model, or
 * a change in its e-mail or errors LiveData, ORs a bit into mDirtyFlags and requests a rebind;
 * executeBindings later takes and clears those bits and writes only the affected views. Typing in
 * the e-mail field flows back through an inverse listener into the view model's e-mail LiveData,
 * and the submit button calls submit on the view model. LiveData changes reach the binding only
 * while a lifecycle owner is set on it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Set;

import adapters.TextInputLayoutKt;
import app.R;
import forgotpassword.AuthViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners.ClickListener;

public class AuthFormBindingImpl extends AuthFormBinding implements ClickListener.ClickHandler {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the loading animation is found by id, into slot 4; slots 0 to 3 come from the layout's
    // binding tags, which the constructor clears afterwards.
    sViewsWithIds.put(R.id.loading_animation, 4);
  }
  // Writes the edited e-mail text back into the view model
  private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
      AuthViewModel viewModel = mViewModel;
      // Runs on each text edit once attached on a full rebind; with no view model, or no e-mail
      // LiveData, the edit is dropped.
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData viewModelEmail = viewModel.getEmail();
        if (viewModelEmail != null) {
          viewModelEmail.setValue(callbackArg_0);
        }
      }
    }
  };
  // 0x1 email, 0x2 errors, 0x4 view model, 0x8 full rebind
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final View.OnClickListener mCallback1;

  public AuthFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps 5 binding slots from the root before the private constructor assigns them to fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private boolean onNameChanged(androidx.lifecycle.MutableLiveData Name, int fieldId) {
    // Only fieldId 0 is handled; returning true tells the base class to schedule a rebind, which
    // then re-reads the e-mail through bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onErrorsChanged(LiveData Errors, int fieldId) {
    // Same rule for the errors LiveData registered at local field 1, marking bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 4 is accepted and routed to setViewModel; any other id leaves the binding
    // unchanged and returns false.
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
    // Bit 0x4 makes the next pass re-read both the e-mail and the errors from the new model and
    // move both LiveData registrations to it.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, but bit 0x8 alone still hits every mask in executeBindings, so
      // every view is rewritten and the click and text listeners are attached.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // sourceId and the clicked view are ignored; with no view model the click does nothing.
    AuthViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.submit();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so a change arriving while views are being written sets
    // fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    AuthViewModel viewModel = mViewModel;
    String viewModelEmail;
    String emailInputError;

    // Mask 0xf covers every input bit; 0xd is e-mail, view model or full rebind, and 0xe is
    // errors, view model or full rebind. Example: flags 0x2 from an errors change give 0x2 & 0xd =
    // 0, so the e-mail text is left alone, while 0x2 & 0xe is nonzero and the error is reloaded.
    if ((dirtyFlags & 0xfL) != 0L) {
        boolean viewModelErrorsContainsInvalidEmail = false;
        if ((dirtyFlags & 0xdL) != 0L) {
            LiveData viewModelEmail1;
            if (viewModel != null) {
                viewModelEmail1 = viewModel.getEmail();
            } else {
                viewModelEmail1 = null;
            }
            // Registering at local field 0 moves the observer to the current e-mail LiveData, or
            // drops it when there is none, so later changes arrive through onNameChanged.
            updateLiveDataRegistration(0, viewModelEmail1);
            if (viewModelEmail1 != null) {
                viewModelEmail = (String) viewModelEmail1.getValue();
            } else {
                viewModelEmail = null;
            }
        } else {
            viewModelEmail = null;
        }
        long errorsDirtyFlags = dirtyFlags & 0xeL;
        if (errorsDirtyFlags != 0L) {
            LiveData viewModelErrors1;
            if (viewModel != null) {
                viewModelErrors1 = viewModel.getErrors();
            } else {
                viewModelErrors1 = null;
            }
            updateLiveDataRegistration(1, viewModelErrors1);
            Set viewModelErrors;
            if (viewModelErrors1 != null) {
                viewModelErrors = (Set) viewModelErrors1.getValue();
            } else {
                viewModelErrors = null;
            }
            // A null error set counts as having no invalid-e-mail error.
            if (viewModelErrors != null) {
                viewModelErrorsContainsInvalidEmail = viewModelErrors.contains(AuthViewModel.AuthError.INVALID_EMAIL);
            }
            if (errorsDirtyFlags != 0L) {
                dirtyFlags |= viewModelErrorsContainsInvalidEmail ? 0x20L : 0x10L;
            }
            // With no invalid-e-mail error, including when no view model is set, the adapter
            // receives an empty string rather than null.
            emailInputError = viewModelErrorsContainsInvalidEmail
                ? getRoot().getContext().getString(R.string.email_address_is_not_valid) : "";
        } else {
            emailInputError = null;
        }
    } else {
        emailInputError = null;
        viewModelEmail = null;
    }
    // Listeners are attached only on a full rebind, which the constructor triggers through
    // invalidateAll, so they are in place from the first pass.
    if ((dirtyFlags & 0x8L) != 0L) {
        this.submitButton.setOnClickListener(mCallback1);
        TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, editTextandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
        // A null e-mail value, including when no view model is set, is passed on as null text.
        TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
    }
    if ((dirtyFlags & 0xeL) != 0L) {
        TextInputLayoutKt.setErrorText(this.emailLayout, emailInputError);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Also true before the first pass, because the flags start at -1 with every bit set.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the e-mail LiveData and 1 the errors LiveData, matching the
    // updateLiveDataRegistration calls; other ids are ignored.
    switch (localFieldId) {
      case 0 :
        return onNameChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onErrorsChanged((LiveData) object, fieldId);
    }
    return false;
  }

  private AuthFormBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // Local field count 2 matches the two LiveData registrations; slots 1 to 4 are the e-mail
    // layout, e-mail field, button and animation.
    super(bindingComponent, root, 2
        , (Button) bindings[3]
        , (TextInputEditText) bindings[2]
        , (LottieAnimationView) bindings[4]
        , (TextInputLayout) bindings[1]
        );
    // Each tagged view has its tag cleared once located, and the root receives the binding's own
    // tag through setRootTag.
    this.submitButton.setTag(null);
    this.emailInput.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.emailLayout.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so the first pass has a listener to attach; id 1 reaches
    // onClick as sourceId.
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }
}
