/*
 * Holds typed references to the views of a birthday card layout and fills them from two variables,
 * a NewBirthday and a DateTimeFormatter, whose fields live in BirthdayFormBinding. Each setter
 * stores its value, ORs a bit into mDirtyFlags under the object's lock and asks for a rebind.
 * executeBindings later takes and clears those bits in one step and rewrites only the text views
 * whose inputs changed. The constructor maps the inflated tree into an eight-slot array, passes
 * the slots to the superclass and then invalidates everything, so the first pass fills every bound
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dormerio.teo.birthdayremember.ui.user.api.responses.NewBirthday;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.time.format.DateTimeFormatter;

public class BirthdayCardBinding extends BirthdayFormBinding {
    // views without binding expressions, mapped to their index in the bindings array
    private static final SparseIntArray SUB_VIEW_IDS = new SparseIntArray();


    static {
        // Each view ID here is paired with a slot from 4 to 7 in the array that mapBindings
        // returns; slots 0 to 3 are not in this table.
        SUB_VIEW_IDS.put(2131362889, 4);
        SUB_VIEW_IDS.put(2131362041, 5);
        SUB_VIEW_IDS.put(2131362043, 6);
        SUB_VIEW_IDS.put(2131362733, 7);
    }

    /**
     * The root card, taken from slot 0 of the bindings array.
     */
    private final MaterialCardView cardView;
    // 1: date formatter changed, 2: birthday changed, 4: everything invalidated
    private long mDirtyFlags = -1;

    public BirthdayCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns 8 views indexed by slot; the private constructor
        // below unpacks that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, SUB_VIEW_IDS));
    }

    private BirthdayCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order: slots 5 and 6 are
        // buttons, slots 3, 7, 2 and 1 are text views, and slot 4 is the flipper.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[5]
                , (MaterialButton) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                 , (ViewFlipper) bindings[4]
        );
        this.cardView = (MaterialCardView) bindings[0];
        // After mapping, each of these four views is left with a null tag.
        this.cardView.setTag(null);
        this.birthdayNameView.setTag(null);
        this.birthdayAgeView.setTag(null);
        this.birthdayDaysView.setTag(null);
        this.setRootTag(root);
        // Marks every view dirty, so the first executeBindings writes all bound views.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable IDs 2 and 3 select the formatter and the birthday; any other ID returns false,
        // which tells the caller this binding does not own that variable.
        if(2 == variableId){
            setDateFormatter((DateTimeFormatter)variable);
            return true;
        }
        if(3 == variableId ){
            setBirthday((NewBirthday)variable);
            return true;
        }
        return false;
    }
    @Override
    public void setDateFormatter(@Nullable DateTimeFormatter dateFormatter){
        this.dateFormatter = dateFormatter;
        // The flag write takes the lock because executeBindings reads and clears the same field
        // under that lock.
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of property 2, then schedules executeBindings instead of running it
        // at once.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBirthday(@Nullable NewBirthday birthday) {
        this.birthday = birthday;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, replaces any pending bits with 4. Since 4 passes both the
            // 7 and the 6 masks in executeBindings, all three text views are rewritten.
            this.mDirtyFlags = 4;
        }

        this.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting the flags in one locked step means a setter called during this
            // pass sets new bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DateTimeFormatter dateFormatter = this.dateFormatter;
        NewBirthday birthday = this.birthday;
        String name = null;
        int nameVisibility;
        String days;
        String age = null;
        String birthdayName = null;
        // Mask 7 covers a formatter change, a birthday change and full invalidation; any one of
        // them forces the date string to be recomputed.
        if (((dirtyFlags & 7) != 0)) {
            boolean isNameEmpty = false;
            // Mask 6 (birthday change or invalidation) guards the values that depend only on the
            // birthday. A formatter-only change, flags 1, skips this block.
            if (((dirtyFlags & 6) != 0)) {
                if (birthday != null) {
                    name = birthday.getMessage();
                    days = birthday.getName();
                } else {
                    name = null;
                    days = null;
                }
                // isNameEmpty is true only when the message is null; an empty string still leaves
                // the view visible.
                isNameEmpty = name == null;
                if ((dirtyFlags & 6) != 0) {
                    if (isNameEmpty) {
                       dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }
                // the message view is hidden when there is no message
                nameVisibility = isNameEmpty ? View.GONE : View.VISIBLE;
                birthdayName = days;
                age = name;
            } else {
                // 0 is the value of View.VISIBLE, but it is not applied here because the mask-6
                // check below is false.
                nameVisibility = 0;
            }
            // Formats the birthday's date with the current formatter; with a null birthday the
            // view gets null text. Example: flags 1 leaves the message and name views alone and
            // rewrites only this string.
            name = birthday != null ? birthday.getDateString(dateFormatter) : null;
            days = name;
        } else {
            nameVisibility = 0;
            days = null;
        }

        // Message text, its visibility and the name text are written only when the birthday bit or
        // the invalidation bit is set.
        if((6L & dirtyFlags) != 0L){
            TextViewBindingAdapter.setText(this.birthdayNameView, age);
            this.birthdayNameView.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.birthdayDaysView, birthdayName);
        }
        // The formatted date goes to birthdayAgeView whenever any of the three bits is set.
        if((dirtyFlags & 7L )!=0L )
        TextViewBindingAdapter.setText(this.birthdayAgeView,days);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a pass is still pending.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }


        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never requests a rebind.
        return false;
    }

}
