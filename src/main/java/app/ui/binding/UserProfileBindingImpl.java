/*
 * Concrete profile binding that follows a UserViewModel's user LiveData and writes the email, the
 * about-you text and a formatted greeting into four views. setViewModel and invalidateAll set
 * dirty bits and request a rebind. executeBindings consumes the bits, re-registers the LiveData in
 * observed slot 0 and reads its current User. When that LiveData changes, onFieldChange routes to
 * onChangeViewModelLiveData, which sets its bit so the next pass rereads the value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.user.viewmodel.UserViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.dormerio.teo.birthdayremember.ui.user.api.responses.User;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public class UserProfileBindingImpl extends UserProfileBinding {

    /**
     * Maps nineteen view ids to slots 5 to 23. Slots 0 to 4 are the root and the four bound text
     * views, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361954, 5);
        sViewsWithIds.put(2131362715, 6);
        sViewsWithIds.put(2131362582, 7);
        sViewsWithIds.put(2131362108, 8);
        sViewsWithIds.put(2131362032, 9);
        sViewsWithIds.put(2131362830, 10);
        sViewsWithIds.put(2131362829, 11);
        sViewsWithIds.put(2131362038, 12);
        sViewsWithIds.put(2131362012, 13);
        sViewsWithIds.put(2131362047, 14);
        sViewsWithIds.put(2131362156, 15);
        sViewsWithIds.put(2131362732, 16);
        sViewsWithIds.put(2131362731, 17);
        sViewsWithIds.put(2131362888, 18);
        sViewsWithIds.put(2131362018, 19);
        sViewsWithIds.put(2131362001, 20);
        sViewsWithIds.put(2131362044, 21);
        sViewsWithIds.put(2131362234, 22);
        sViewsWithIds.put(2131362363, 23);
    }

    /**
     * The CoordinatorLayout in slot 0, kept here because the base class has no field for the root.
     */
    @NonNull
    private final CoordinatorLayout coordinatorRoot;

    // Dirty bits: 1 = user live data, 2 = view model, 4 = full rebind
    private long dirtyFlags = -1L;

    public UserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four slots cover indices 0 to 23 used in the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private UserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observed slot used for the user LiveData. Each
        // cast must match the position of its parameter in the base constructor.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[5], (MaterialButton) bindings[20], (MaterialButton) bindings[13], (MaterialButton) bindings[19], (Button) bindings[9], (MaterialButton) bindings[12], (MaterialButton) bindings[21], (MaterialButton) bindings[14], (ConstraintLayout) bindings[8], (View) bindings[15], (EditText) bindings[4], (FrameLayout) bindings[22], (LottieAnimationView) bindings[23], (NestedScrollView) bindings[7], (MaterialToolbar) bindings[6], (TextView) bindings[3], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[1], (ViewFlipper) bindings[18]);
        this.editText.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.bioText.setTag(null);
        this.greetingText.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        // Forces the first pass, so the texts are written once even with no view model set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the only one handled. Others return false, and a non-UserViewModel
        // value fails the cast.
        if (4 == variableId) {
            setViewModel((UserViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserViewModel viewModel) {
        // Stored before bit 2 is set, so the requested rebind reads this model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 outright, discarding pending bits 1 and 2. The mask-7 test still performs
            // the full update.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Taken and zeroed under the lock that onChangeViewModelLiveData also uses. A LiveData
        // change during the pass sets bit 1 again and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String userName = null;
        androidx.lifecycle.LiveData userLiveData = null;
        UserViewModel viewModel = this.viewModel;
        String bio = null;
        String email = null;
        String greetingText = null;

        // Mask 7 means all three bits lead to the same full recomputation. Example: only bit 1 set
        // by a LiveData change gives 1 & 7 = 1, so the view model is reread as well.
        long dirtyWithViewModel = dirtyFlags & 7L;

        if (dirtyWithViewModel != 0L) {
            if (viewModel != null) {
                userLiveData = viewModel.getUserLiveData();
            } else {
                userLiveData = null;
            }
            // Registers the current LiveData in observed slot 0. Its later changes then arrive at
            // onFieldChange with field id 0.
            updateLiveDataRegistration(0, userLiveData);

            // The value can be null before the LiveData has one. All three strings then stay null
            // and the views are cleared.
            User user = userLiveData != null ? (User) userLiveData.getValue() : null;
            if (user != null) {
                email = user.getEmail();
                bio = user.getAboutYou();
                userName = user.getUserName();
            }

            // Computed even with no user, so the greeting is formatted with a null user name in
            // that case.
            greetingText = getRoot().getContext().getString(2132017224, userName);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // The same about-you text goes to both the editable field and the bio text view.
            TextViewBindingAdapter.setText(this.editText, bio);
            TextViewBindingAdapter.setText(this.bioText, bio);
            TextViewBindingAdapter.setText(this.greetingText, greetingText);
            TextViewBindingAdapter.setText(this.emailText, email);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any of the three bits is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // Only observed slot 0, the user LiveData, exists, so every other slot returns false and
        // causes no rebind.
        switch (fieldId) {
            case 0:
                return onChangeViewModelLiveData((androidx.lifecycle.LiveData) object, localFieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLiveData(androidx.lifecycle.LiveData viewModelLiveData, int fieldId) {
        // The id 0 checked here is the changed-property id passed in as localFieldId, not the slot
        // number. On a match it sets bit 1 and returns true so the base class schedules a rebind;
        // any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
