/*
 * Binds a registration form's three text inputs and one error line to a
 * CompleteRegistrationViewModel in both directions. Setting the view model, or a change in any of
 * its four observed LiveData values, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views whose bits are set. Text typed into an input flows back through one of three
 * InverseBindingListeners into the matching MutableLiveData, whose change then returns through
 * onFieldChange. The text watchers are attached only on a pass that carries the bit set by
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration.CompleteRegistrationViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Set;

import adapters.TextInputLayoutKt;

public class CompleteRegistrationBinding2 extends CompleteRegistrationBinding {
    /**
     * Maps the IDs of views that take no binding expression to their slots in the bindings array.
     * These views get slots 5 to 12, while slots 0 to 4 hold the root and the views tagged for
     * binding.
     */
    private static final SparseIntArray VIEW_INDICES;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDICES = sparseIntArray;
        sparseIntArray.put(2131362764, 5);
        sparseIntArray.put(2131362523, 6);
        sparseIntArray.put(2131362239, 7);
        sparseIntArray.put(2131362666, 8);
        sparseIntArray.put(2131362818, 9);
        sparseIntArray.put(2131362766, 10);
        sparseIntArray.put(2131362661, 11);
        sparseIntArray.put(2131362003, 12);
    }

    /**
     * Pending-change bits, read and written only under the object lock: 0x1 surname, 0x2 userName,
     * 0x4 name, 0x8 errors, 0x10 view model replaced, 0x20 full rebind. Starting at -1 marks every
     * bit dirty until the constructor's invalidateAll replaces the value with 0x20.
     */
    private long dirtyFlags = -1L;

    public CompleteRegistrationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 13-slot array, putting the views
        // found through VIEW_INDICES at their mapped indices; the private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEW_INDICES));
    }

    private CompleteRegistrationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to the superclass is the number of observable slots, matching the
        // registration indices 0 to 3 used in executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 4, (Button) bindings[12], (MotionLayout) bindings[0],
                (TextInputEditText) bindings[4], (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[1], (LinearLayout) bindings[7],
                (LinearProgressIndicator) bindings[6], (TextInputLayout) bindings[11],
                (TextInputLayout) bindings[2], (TextInputLayout) bindings[8], (TextView) bindings[5],
                (TextView) bindings[10], (TextView) bindings[9]);
        // Clearing the tags removes the markers that let mapBindings locate these views, so the
        // views no longer carry binding data as their tag.
        motionLayout.setTag(null);
        firstNameInput.setTag(null);
        lastNameInput.setTag(null);
        emailInput.setTag(null);
        lastNameLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings both fills the views and installs
        // the text watchers.
        invalidateAll();
    }

    /**
     * Called when the text of firstNameInput changes; copies that text into the view model's
     * surname LiveData. With no view model bound, or a null LiveData, the edit is not stored
     * anywhere.
     */
    private androidx.databinding.InverseBindingListener firstTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameInput);
            CompleteRegistrationViewModel viewModel_  = viewModel;
            if (viewModel_ != null) {
                androidx.lifecycle.MutableLiveData<String> firstNameLiveData = viewModel_.getSurname();
                if(firstNameLiveData != null){
                    firstNameLiveData.setValue(text);

                }

            }
        }
    };

    /**
     * Called when the text of lastNameInput changes; copies that text into the view model's name
     * LiveData, and drops it when the view model or the LiveData is null.
     */
    private androidx.databinding.InverseBindingListener secondTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameInput);
            CompleteRegistrationViewModel viewModel_  = viewModel;
            if (viewModel_ != null) {
                androidx.lifecycle.MutableLiveData<String> firstNameLiveData = viewModel_.getName();
                if(firstNameLiveData != null){
                    firstNameLiveData.setValue(text);

                }

            }
        }
    };

    /**
     * Called when the text of emailInput changes; copies that text into the view model's userName
     * LiveData, and drops it when the view model or the LiveData is null.
     */
    private androidx.databinding.InverseBindingListener thirdTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            CompleteRegistrationViewModel viewModel_  = viewModel;
            if (viewModel_ != null) {
                androidx.lifecycle.MutableLiveData<String> firstNameLiveData = viewModel_.getUserName();
                if(firstNameLiveData != null){
                    firstNameLiveData.setValue(text);

                }
            }
        }
    };

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier pending bits are dropped. Nothing is lost,
                // because 0x20 lies inside every mask tested in executeBindings, so the next pass
                // refreshes all views and reattaches the watchers.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; only this object's own bits are checked.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: slot 0 (surname) sets 0x1,
        // slot 1 (userName) sets 0x2, slot 2 (name) sets 0x4 and slot 3 (errors) sets 0x8. An
        // unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLastName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelBirthdate((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelNames((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData<String> LiveData, int fieldId) {
        // fieldId 0 means the LiveData's value changed as a whole. Only then is the bit set and
        // true returned, which tells the base class to request a rebind; any other fieldId is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 feeds the 0x31 mask, which refreshes firstNameInput.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(androidx.lifecycle.MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds the 0x32 mask, which refreshes emailInput.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthdate(androidx.lifecycle.MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 feeds the 0x34 mask, which refreshes lastNameInput.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNames(androidx.lifecycle.LiveData<Set<CompleteRegistrationViewModel.ValidationError>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 feeds the 0x38 mask, which recomputes the error text on
                    // lastNameLayout.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one this layout accepts. Any other id leaves the binding
        // untouched and returns false, so the caller can tell that the variable was not set.
        if (4 == variableId) {
            setViewModel((CompleteRegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CompleteRegistrationViewModel ViewModel) {
        // The field is written outside the lock. The 0x10 bit, set inside the lock, makes the next
        // pass re-read and re-register every LiveData of the new view model; when the view model
        // is null, null is registered instead.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the view model variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means that a change arriving while this
        // pass runs sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Set<CompleteRegistrationViewModel.ValidationError> viewModelNamesSurname = null;
        String viewModelBirthdate = null;
        String viewModelFirstName = null;
        String viewModelLastName = null;
        java.lang.String viewModelNamesSurnameGetResourcesGetStringR = null;
        androidx.lifecycle.MutableLiveData<String> viewModelName = null;
        boolean viewModelNamesContainsEMPTYNAME = false;
        androidx.lifecycle.LiveData<Set<CompleteRegistrationViewModel.ValidationError>> viewModelErrors = null;
        androidx.lifecycle.MutableLiveData<String> viewModelBirthdate1 = null;
        androidx.lifecycle.MutableLiveData<String> viewModelFirstName1 = null;
        // Reads the field once into a local, so the whole pass uses one view model even if
        // setViewModel runs meanwhile.
        CompleteRegistrationViewModel viewModel = this.viewModel;

        // 0x3f covers bits 0x1 through 0x20; when none of them is set, nothing is read and every
        // view step below is skipped too.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is the surname bit, the view model bit or the full-rebind bit. Example: after
            // setViewModel only 0x10 is set, so this block and the three below all run, since 0x10
            // lies in each of their masks.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.surName
                        viewModelFirstName1 = viewModel.getSurname();
                    }
                    // Registration runs even when the view model is null; passing null drops any
                    // observer left on the previous view model's LiveData at slot 0.
                    updateLiveDataRegistration(0, viewModelFirstName1);


                if (viewModelFirstName1 != null) {
                    // read viewModel.surName.getValue()
                    viewModelFirstName = viewModelFirstName1.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelBirthdate1 = viewModel.getUserName();
                    }
                    // Slot 1 is the userName LiveData; its changes come back as localFieldId 1 and
                    // bit 0x2.
                    updateLiveDataRegistration(1, viewModelBirthdate1);


                if (viewModelBirthdate1 != null) {
                    // read viewModel.userName.getValue()
                    viewModelBirthdate = viewModelBirthdate1.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    // Slot 2 is the name LiveData; its changes come back as localFieldId 2 and bit
                    // 0x4.
                    updateLiveDataRegistration(2, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelLastName = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errors
                        viewModelErrors = viewModel.getErrors();
                    }
                    // Slot 3 is the errors LiveData; its changes come back as localFieldId 3 and
                    // bit 0x8.
                    updateLiveDataRegistration(3, viewModelErrors);


                if (viewModelErrors != null) {
                    // read viewModel.errors.getValue()
                    viewModelNamesSurname = viewModelErrors.getValue();
                }

                // read viewModel.errors.getValue().contains(CompleteRegistrationViewModel.ValidationError.EMPTY_NAME)
                if (viewModelNamesSurname != null) {
                    // A null or empty set leaves the flag false, so no error text is shown.
                    // Example: errors = {EMPTY_NAME} gives true, and errors = null gives false.
                    viewModelNamesContainsEMPTYNAME = viewModelNamesSurname.contains(CompleteRegistrationViewModel.ValidationError.EMPTY_NAME);
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelNamesContainsEMPTYNAME) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // empty-name error text while the name is missing, otherwise no error
                viewModelNamesSurnameGetResourcesGetStringR = (viewModelNamesContainsEMPTYNAME) ? getRoot().getContext().getString(2132017873) : "";
            }
        }
        // Each view step uses the same mask as the read that produced its value, so a view is
        // written only when its source may have changed.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstName);
        }
        // Only a pass carrying 0x20, which means one after invalidateAll, attaches the watchers; a
        // pass caused by setViewModel alone does not.
        if ((dirtyFlags & 0x20L) != 0) {

            // The before, on and after callbacks are null and only the inverse listener is given,
            // so each text change calls the matching listener above and writes the text into the
            // view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, secondTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, thirdTextListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // lastNameInput shows the name value read in the 0x34 block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, viewModelLastName);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // emailInput shows the userName value read in the 0x32 block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelBirthdate);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // When there is no EMPTY_NAME error, an empty string is passed rather than null; how
            // that is shown is up to TextInputLayoutKt.setErrorText.
            TextInputLayoutKt.setErrorText(this.lastNameLayout, viewModelNamesSurnameGetResourcesGetStringR);
        }
    }

}
