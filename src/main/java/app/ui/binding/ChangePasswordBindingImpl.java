/*
 * Keeps a password-change form and its view model in sync in both directions. Four LiveData values
 * (confirm password, errors, new password, old password) are each observed in a numbered slot, and
 * a change sets that slot's dirty bit. executeBindings then rereads only the values whose bits are
 * set and pushes them into the inputs and error layouts. Going the other way, text watchers write
 * typed text back into the view model, and a tap on the submit button calls the view model's
 * submit. None of this reaches a view model until setViewModel is called.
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
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.dormerio.teo.birthdayremember.ui.user.ui.change_password.ChangePasswordViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.TextInputLayoutKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners.ClickListener;

import java.util.Set;

public class ChangePasswordBindingImpl extends ChangePasswordBinding implements ClickListener.ClickHandler {

    // Views that have an id but no binding expression, mapped to their binding index
    private static final SparseIntArray viewIdsMap;
    /**
     * The three inverse listeners are built in the constructor and attached only on a full rebind.
     * Each one copies its input's text into the matching LiveData.
     */
    private InverseBindingListener confirmPasswordListener;
    @NonNull
    private final LinearLayout rootLayout;
    private InverseBindingListener newPasswordListener;
    private InverseBindingListener oldPasswordListener;
    private final View.OnClickListener clickListener;
    // Bits 0-3: observed LiveData fields, bit 4: view model, bit 5: full rebind
    private long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsMap = sparseIntArray;
        sparseIntArray.put(2131362663, 7);
        viewIdsMap.put(2131362359, 8);
    }

    public ChangePasswordBindingImpl(DataBindingComponent component, @NonNull View view) {
        // mapBindings fills a nine-entry array, indexes 0 to 8, which the private constructor
        // unpacks by position.
        this(component, view, mapBindings(component, view, 9, null, viewIdsMap));
    }

    /**
     * Each of the four handlers treats only field id 0 as a change. It sets its slot's bit so the
     * next pass rereads just that value. The bit is 1 shifted by the slot number: slot 0 sets 1,
     * slot 1 sets 2, slot 2 sets 4 and slot 3 sets 8. Any other field id returns false.
     */
    private boolean onErrorsChanged(LiveData<Set<ChangePasswordViewModel.PasswordError>> errors, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onConfirmPasswordChanged(MutableLiveData confirmPassword, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onNewPasswordChanged(MutableLiveData newPassword, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onOldPasswordChanged(MutableLiveData oldPassword, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable id 4 is the only one this binding accepts, and any other id returns false. The
        // cast throws if the object is not a ChangePasswordViewModel.
        if (4 == i) {
            setViewModel((ChangePasswordViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is part of every per-value mask in executeBindings, so a new view model
            // rereads and re-registers all four slots.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask in executeBindings already includes bit
            // 32.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits for a later pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ChangePasswordViewModel viewModel = this.viewModel;
        String confirmPassword;
        String oldPasswordErrorString;
        String confirmPasswordErrorString;
        String newPassword;
        String oldPassword;
        // Mask 63 covers bits 0 to 5. If none of them is set, every value stays null and every
        // later check fails too, so no view is touched.
        if ((flags & 63L) != 0) {
            // 49 is 32 + 16 + 1, so the confirm value is reread on a full rebind, on a new view
            // model or on its own change. For example, if only the new password changed, flags is
            // 4: 4 & 49 is 0, so this block is skipped, while 4 & 52 is 4, so the new password is
            // reread.
            if ((flags & 49L) != 0) {
                LiveData confirmPasswordData = viewModel != null ? viewModel.getConfirmPassword() : null;
                // Registering here makes later changes come back through onFieldChange with id 0.
                // Passing null drops any earlier observation held by this slot.
                updateLiveDataRegistration(0, confirmPasswordData);
                if (confirmPasswordData != null) {
                    confirmPassword = (String) confirmPasswordData.getValue();
                } else {
                    confirmPassword = null;
                }
            } else {
                confirmPassword = null;
            }
            long errorFlags = flags & 50L;
            if (errorFlags != 0) {
                LiveData errorsData = viewModel != null ? viewModel.getErrors() : null;
                updateLiveDataRegistration(1, errorsData);
                // A null view model, a null LiveData and a null set all count as having no errors.
                Set errors = errorsData != null ? (Set) errorsData.getValue() : null;
                boolean wrongPasswordError;
                boolean differentPasswordError;
                if (errors != null) {
                    wrongPasswordError = errors.contains(ChangePasswordViewModel.PasswordError.WRONG_PASSWORD);
                    differentPasswordError = errors.contains(ChangePasswordViewModel.PasswordError.PASSWORDS_NOT_MATCHING);
                } else {
                    wrongPasswordError = false;
                    differentPasswordError = false;
                }
                if (errorFlags != 0) {
                    flags |= wrongPasswordError ? 128L : 64L;
                }
                if ((flags & 50L) != 0) {
                    flags |= differentPasswordError ? 512L : 256L;
                }
                // The wrong-password message goes to the old-password layout and the mismatch
                // message goes to the confirm layout. When an error is absent, an empty string is
                // passed instead of null. The new-password layout gets no error.
                oldPasswordErrorString = wrongPasswordError ? getRoot().getContext().getString(2132017459) : "";
                confirmPasswordErrorString = differentPasswordError ? getRoot().getContext().getString(2132017675) : "";
            } else {
                oldPasswordErrorString = null;
                confirmPasswordErrorString = null;
            }
            if ((flags & 52L) != 0) {
                LiveData newPasswordData = viewModel != null ? viewModel.getNewPassword() : null;
                updateLiveDataRegistration(2, newPasswordData);
                if (newPasswordData != null) {
                    newPassword = (String) newPasswordData.getValue();
                } else {
                    newPassword = null;
                }
            } else {
                newPassword = null;
            }
            if ((flags & 56L) != 0) {
                LiveData oldPasswordData = viewModel != null ? viewModel.getOldPassword() : null;
                updateLiveDataRegistration(3, oldPasswordData);
                if (oldPasswordData != null) {
                    oldPassword = (String) oldPasswordData.getValue();
                } else {
                    oldPassword = null;
                }
            } else {
                oldPassword = null;
            }
        } else {
            oldPassword = null;
            oldPasswordErrorString = null;
            confirmPassword = null;
            confirmPasswordErrorString = null;
            newPassword = null;
        }
        if ((flags & 32L) != 0) {
            // Listeners are attached only when bit 32 is set. A view model swap does not need to
            // attach them again, because each listener reads the current viewModel field every
            // time it fires.
            submitButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(confirmPasswordInput, null, null, null, confirmPasswordListener);
            TextViewBindingAdapter.setTextWatcher(newPasswordInput, null, null, null, newPasswordListener);
            TextViewBindingAdapter.setTextWatcher(oldPasswordInput, null, null, null, oldPasswordListener);
        }
        if ((flags & 49L) != 0) {
            // Setting the text fires the watcher, which writes the same value back into the
            // LiveData. TextViewBindingAdapter.setText ignores text equal to what is already
            // shown, so this cycle stops after one round.
            TextViewBindingAdapter.setText(confirmPasswordInput, confirmPassword);
        }
        if ((flags & 52L) != 0) {
            TextViewBindingAdapter.setText(newPasswordInput, newPassword);
        }
        if ((flags & 56L) != 0) {
            TextViewBindingAdapter.setText(oldPasswordInput, oldPassword);
        }
        if ((flags & 50L) != 0) {
            TextInputLayoutKt.setErrorText(confirmPasswordLayout, confirmPasswordErrorString);
            TextInputLayoutKt.setErrorText(oldPasswordLayout, oldPasswordErrorString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Each case number is the slot used with updateLiveDataRegistration, so it must stay
        // aligned with slots 0 to 3 in executeBindings.
        switch (i) {
            case 0:
                return onConfirmPasswordChanged((MutableLiveData) obj, i2);
            case 1:
                return onErrorsChanged((LiveData<Set<ChangePasswordViewModel.PasswordError>>) obj, i2);
            case 2:
                return onNewPasswordChanged((MutableLiveData) obj, i2);
            case 3:
                return onOldPasswordChanged((MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    private ChangePasswordBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 4 is the number of observed slots. Indexes: 6 is the button; 5, 3 and 2 are the
        // confirm, new and old inputs; 8 is the animation; 4, 7 and 1 are the confirm, new and old
        // layouts; 0 is the root.
        super(component, root, 4, (Button) bindings[6], (TextInputEditText) bindings[5], (TextInputEditText) bindings[3], (TextInputEditText) bindings[2], (LottieAnimationView) bindings[8], (TextInputLayout) bindings[4], (TextInputLayout) bindings[7], (TextInputLayout) bindings[1]);
        confirmPasswordListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The typed value is dropped if either the view model or its LiveData is null.
                String value = TextViewBindingAdapter.getTextString(confirmPasswordInput);
                ChangePasswordViewModel vm = viewModel;
                if (vm != null) {
                    MutableLiveData data = vm.getConfirmPassword();
                    if (data != null) {
                        data.setValue(value);
                    }
                }
            }
        };
        newPasswordListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = TextViewBindingAdapter.getTextString(newPasswordInput);
                ChangePasswordViewModel vm = viewModel;
                if (vm != null) {
                    MutableLiveData data = vm.getNewPassword();
                    if (data != null) {
                        data.setValue(value);
                    }
                }
            }
        };
        oldPasswordListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = TextViewBindingAdapter.getTextString(oldPasswordInput);
                ChangePasswordViewModel vm = viewModel;
                if (vm != null) {
                    MutableLiveData data = vm.getOldPassword();
                    if (data != null) {
                        data.setValue(value);
                    }
                }
            }
        };
        // Tags are cleared on the views mapBindings found by tag. The new-password layout and the
        // animation were found by id through viewIdsMap, so they are left alone.
        this.submitButton.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.newPasswordInput.setTag(null);
        this.oldPasswordInput.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        this.confirmPasswordLayout.setTag(null);
        this.oldPasswordLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        // This call must come after the listeners are built, because the full rebind it schedules
        // attaches them.
        invalidateAll();
    }

    @Override
    public final void onClick(int i, View view) {
        ChangePasswordViewModel vm = viewModel;
        if (vm != null) {
            vm.submit();
        }
    }
}
