/*
 * Implements two-way binding between nameInput and the password LiveData of a CardSendViewModel.
 * Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, writes the current LiveData value into the EditText and,
 * on a full invalidation, installs nameWatcher, which copies edits back into the LiveData.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dormerio.teo.birthdayremember.ui.card.ui.CardSendViewModel;

public class EditorBindingImpl extends EditorBinding {

    /**
     * Maps view IDs to slots in the bindings array built by mapBindings. Slots 0 and 1 are absent
     * from this map; they hold scrollView and nameInput, whose tags are cleared in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.left_button, 4);
        sViewsWithIds.put(R.id.right_button, 5);
    }

    // 0x1: password value changed, 0x2: view model replaced, 0x4: everything needs binding
    private long dirtyFlags = -1L;

    public EditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots, indices 0 through 5, which the private constructor casts to
        // the view types the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, index 0, used for the password
        // LiveData.
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (EditText) bindings[1]
                , (ShapeableImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (NestedScrollView) bindings[0]
        );
        this.nameInput.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ID 4 is accepted. Any other ID returns false and leaves the binding
        // unchanged.
        if (4 == variableId) {
            setViewModel((CardSendViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CardSendViewModel _viewModel) {
        this.viewModel = _viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Bit 0x2 alone makes the next pass re-read the password and set the text, but it does not
        // reinstall the text watcher, which needs 0x4.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MutableLiveData ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    // Runs when the LiveData registered in slot 0 reports a change; the new value
                    // is picked up on the next executeBindings.
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        CardSendViewModel viewModel = this.viewModel;
        java.lang.String viewModelPassword = null;
        LiveData<java.lang.String> viewModelPassword0 = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword0 = viewModel.getPassword();
                }
                // Registers the LiveData just read in observed slot 0, which is what routes its
                // later changes to onFieldChange.
                updateLiveDataRegistration(0, viewModelPassword0);

                if (viewModelPassword0 != null) {
                    // read viewModel.password.getValue()
                    viewModelPassword = viewModelPassword0.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or no LiveData, viewModelPassword stays null and that null is
            // what gets passed to setText.
            TextViewBindingAdapter.setText(this.nameInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameWatcher);
        }
    }
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
                // Obtain the new value for the EditText
                java.lang.String text = TextViewBindingAdapter.getTextString(nameInput);

                // Update the ViewModel if it exists
                CardSendViewModel viewModel = EditorBindingImpl.this.viewModel;
                if (viewModel != null) {
                        MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                        if (viewModelPassword != null) {
                            viewModelPassword.setValue(text);
                        }
                }

        }
    };

}
