/*
 * Concrete binding for CardItemBinding3 that puts a display item's contact photo into avatarImage
 * and its contact name into subtitleText. setItem and invalidateAll record work in dirtyFlags and
 * request a rebind. executeBindings later takes and clears the flags under the lock and writes
 * both views whenever bit 1 (new item) or bit 2 (full rebind) is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.notifications.scheduling.ImageViewKt;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public class CardItemBindingImpl2 extends CardItemBinding3 {

    /**
     * View ids mapped to slots 3 to 5. Slots 0 to 2 are the root card, the avatar and the
     * subtitle, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362718, 3);
        sViewsWithIds.put(2131362819, 4);
        sViewsWithIds.put(2131362310, 5);
    }

    /**
     * Reads as fully dirty until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public CardItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots match indices 0 to 5 read by the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CardItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes to ivHomeCustomCelebrateParty and slot 1 to avatarImage. These casts must
        // line up with the positions in the base constructor.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ImageView) bindings[5], (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        this.cardView.setTag(null);
        this.avatarImage.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Forces the first binding pass, so the views are written once even before any item is
        // set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the only one accepted. Other ids return false, and a value of the wrong
        // type fails the cast.
        if (1 == variableId) {
            setItem((eventdisplay.EventAndPersonDisplay) variable);
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 2, so a pending item bit is dropped, yet the mask-3 test in
     * executeBindings still refreshes both views.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Assigns the item before marking bit 1, so the pass this requests sees the new value.
     */
    public void setItem(@Nullable eventdisplay.EventAndPersonDisplay item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Snapshot and reset under the same lock that setItem uses. A change made mid-pass sets a
        // new bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String mContactName = null;
        String mContactPhoto = null;
        eventdisplay.EventAndPersonDisplay item = this.item;

        long dirtyWithItem = dirtyFlags & 3L;
        // Without an item, name and photo stay null, so loadAvatar receives null and the subtitle
        // text is cleared.
        if (dirtyWithItem != 0L && item != null) {
            mContactName = item.getContactName();
            mContactPhoto = item.getContactPhoto();
        }

        // Example: flags 1 after setItem gives 1 & 3 = 1, so both views update. Flags 0 skips the
        // writes entirely.
        if ((dirtyFlags & 3L) != 0L) {
            ImageViewKt.loadAvatar(this.avatarImage, mContactPhoto);
            TextViewBindingAdapter.setText(this.subtitleText, mContactName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setItem or invalidateAll until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // With no observed fields, field changes are ignored.
        return false;
    }
}
