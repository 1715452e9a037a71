/*
 * Two-way binds the sign-up form to a SignUpViewModel. Model to view: setViewModel and the change
 * callbacks for the errors LiveData and the email, password and confirm-password StateFlows set
 * bits in mDirtyFlags under a lock. executeBindings then takes those bits, reads only the sources
 * they mark, moves observer registrations to the current objects and writes texts and error
 * messages into the views. View to model: three InverseBindingListener fields, installed as text
 * watchers on a full pass, copy typed text into the matching StateFlow. That change comes back
 * through the same dirty-bit path.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import adapters.TextInputLayoutKt;

import com.dormerio.teo.birthdayremember.R;
import com.dormerio.teo.birthdayremember.ui.user.ui.sign_up.SignUpViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;

public class SignUpFormBindingImpl extends SignUpFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reachable only by id get slots 6–13 of the 14-slot bindings array. The lower slots
        // come from views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secondaryButton, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.emailInput, 8);
        sViewsWithIds.put(R.id.emailHint, 9);
        sViewsWithIds.put(R.id.passwordInput, 10);
        sViewsWithIds.put(R.id.confirmHint, 11);
        sViewsWithIds.put(R.id.confirmPasswordInput, 12);
        sViewsWithIds.put(R.id.primaryButton, 13);
    }
    // views
    @NonNull
    private final MotionLayout mboundView0;
    // Inverse Binding Event Handlers: copy the typed text back into the view model
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = null;
            // viewModel.getEmail()
            MutableStateFlow viewModelEmail = null;
            // viewModel
            SignUpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // Reads the field's current text as a String on each text change reported by the
            // watcher.
            callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no model bound, or no email flow, the typed text is dropped and the model stays
            // unchanged.
            if (viewModelJavaLangObjectNull) {
                viewModelEmail = viewModel.getEmail();

                boolean viewModelEmailJavaLangObjectNull = false;
                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {
                    // StateFlow ignores a value equal to its current one, so echoing unchanged
                    // text emits nothing. A new value returns through onEmailValueChanged and
                    // executeBindings. There setText leaves the field untouched when the text
                    // already matches, so typing does not loop.
                    viewModelEmail.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = null;
            // viewModel.getPassword()
            MutableStateFlow viewModelPassword = null;
            // viewModel
            SignUpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.getPassword();

                boolean viewModelPasswordJavaLangObjectNull = false;
                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    // Same round trip as the email listener, but for the password flow and flag 2.
                    viewModelPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener confirmPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = null;
            // viewModel.getConfirmPassword()
            MutableStateFlow viewModelConfirmPassword = null;
            // viewModel
            SignUpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelConfirmPassword = viewModel.getConfirmPassword();

                boolean viewModelConfirmPasswordJavaLangObjectNull = false;
                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {
                    // Same round trip again, for the confirm-password flow and flag 3.
                    viewModelConfirmPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public SignUpFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count mapBindings fills for this layout: the tagged views plus the eight
        // id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SignUpFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed sources, ids 0 to 3. They are registered in
        // executeBindings and routed by onFieldChange.
        super(bindingComponent, root, 4
            , (Button) bindings[13]
            , (Button) bindings[12]
            , (Button) bindings[10]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[3]
            , (ConstraintLayout) bindings[8]
            , (LinearProgressIndicator) bindings[7]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[1]
            , (TextInputLayout) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            );
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmPasswordInput.setTag(null);
        // The root MotionLayout is held only here, because the base class has no field for it.
        this.mboundView0 = (MotionLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailLayout.setTag(null);
        this.passwordLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass reads every source and installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 alone reaches every branch of executeBindings, because each of the masks
                // 0x31, 0x32, 0x34 and 0x38 includes 0x20. The 0x20-only branch that installs the
                // watchers runs only in this case.
                mDirtyFlags = 0x20L;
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
            // Variable id 4 is the view model. Other ids return false, so the caller knows this
            // layout lacks them.
            if (4 == variableId) {
                setViewModel((SignUpViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 is part of every read mask, so a new model makes the next pass reread all
            // four sources. It also moves their registrations from the old model's objects to the
            // new one's.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given in executeBindings: 0 errors, 1 email, 2
        // password, 3 confirm password. Returning true tells the base class to schedule a rebind;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onErrorsChanged((LiveData) object, fieldId);
            case 1 :
                return onEmailValueChanged((MutableStateFlow) object, fieldId);
            case 2 :
                return onPasswordValueChanged((MutableStateFlow) object, fieldId);
            case 3 :
                return onConfirmPasswordValueChanged((MutableStateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onErrorsChanged(LiveData ViewModelErrors, int fieldId) {
        switch (fieldId) {
            // LiveData and StateFlow changes arrive with fieldId 0, meaning the whole value
            // changed. Any other id is ignored and causes no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEmailValueChanged(MutableStateFlow ViewModelEmailValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPasswordValueChanged(MutableStateFlow ViewModelPasswordValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onConfirmPasswordValueChanged(MutableStateFlow ViewModelConfirmPasswordValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and reset under the same lock the setters and callbacks use. A change
        // made during this pass sets new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignUpViewModel viewModel = mViewModel;
        java.lang.String invalidEmailErrorText = null;
        java.lang.String passwordsNotMatchingErrorText = null;
        java.lang.String viewModelEmailValue = null;
        java.lang.String viewModelPasswordValue = null;
        java.lang.String viewModelConfirmPasswordValue = null;

        // Example: after the email flow emits, flags are 0x2. 0x2 & 0x32 is nonzero, but the 0x31,
        // 0x34 and 0x38 masks give zero, so only the email text is reread and written.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelErrors = null;
                if (viewModel != null) {
                    // read viewModel.errors
                    viewModelErrors = viewModel.getErrors();
                }
                boolean viewModelErrorsContainsInvalidEmail = false;
                // Registering even a null source drops the observer on an earlier model's errors.
                // A new LiveData starts being observed from here.
                updateLiveDataRegistration(0, viewModelErrors);
                Set viewModelErrorsValue = null;
                if (viewModelErrors != null) {
                    // read viewModel.errors.value
                    viewModelErrorsValue = (Set) viewModelErrors.getValue();
                }
                boolean viewModelErrorsContainsPasswordsNotMatching = false;
                // A null errors source or a null set counts as no errors, so both message strings
                // end up empty.
                if (viewModelErrorsValue != null) {
                    viewModelErrorsContainsInvalidEmail = viewModelErrorsValue.contains(SignUpViewModel.SignUpError.INVALID_EMAIL);
                    viewModelErrorsContainsPasswordsNotMatching = viewModelErrorsValue.contains(SignUpViewModel.SignUpError.PASSWORDS_NOT_MATCHING);
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if(viewModelErrorsContainsInvalidEmail) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if(viewModelErrorsContainsPasswordsNotMatching) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: errors {INVALID_EMAIL} gives the email_invalid string for the email
                // layout and an empty string for the confirm-password layout.
                invalidEmailErrorText = viewModelErrorsContainsInvalidEmail ? getRoot().getContext().getString(R.string.email_invalid) : "";
                passwordsNotMatchingErrorText = viewModelErrorsContainsPasswordsNotMatching ? getRoot().getContext().getString(R.string.password_not_matching) : "";
            }
            if ((dirtyFlags & 0x32L) != 0) {
                MutableStateFlow viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                // The framework collects StateFlow updates only once a lifecycle owner is set on
                // the binding. Registering null removes the collector for a previous model's flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelEmail);
                if (viewModelEmail != null) {
                    // read viewModel.email.value
                    viewModelEmailValue = (java.lang.String) viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                MutableStateFlow viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelPassword);
                if (viewModelPassword != null) {
                    // read viewModel.password.value
                    viewModelPasswordValue = (java.lang.String) viewModelPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                MutableStateFlow viewModelConfirmPassword = null;
                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.getConfirmPassword();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    // read viewModel.confirmPassword.value
                    viewModelConfirmPasswordValue = (java.lang.String) viewModelConfirmPassword.getValue();
                }
            }
        }
        // A null flow or model leaves the value null, and that null is passed to setText.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailValue);
        }
        // Only a full rebind installs the watchers; passes triggered by model or field changes
        // leave them in place.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, confirmPasswordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelConfirmPasswordValue);
        }
        // Both layouts get a string on every errors or model pass. An error that leaves the set is
        // written as an empty string rather than left as it was.
        if ((dirtyFlags & 0x31L) != 0) {
            TextInputLayoutKt.setErrorText(this.emailLayout, invalidEmailErrorText);
            TextInputLayoutKt.setErrorText(this.confirmPasswordLayout, passwordsNotMatchingErrorText);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x20 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errors
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.confirmPassword
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.errors.value does not contain INVALID_EMAIL
        flag 7 (0x80L): viewModel.errors.value contains INVALID_EMAIL
        flag 8 (0x100L): viewModel.errors.value does not contain PASSWORDS_NOT_MATCHING
        flag 9 (0x200L): viewModel.errors.value contains PASSWORDS_NOT_MATCHING
      flag mapping end*/
}
