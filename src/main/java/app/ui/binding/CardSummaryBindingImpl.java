/*
 * Summary variant of the CardDetailBinding card that binds a display item's contact photo to
 * imageView and its contact name to footerText. It has no detail text view, so it passes null for
 * detailText and maps only six slots. markDirtyFlags and setItem set bits in dirtyFlags and
 * request a rebind. executeBindings consumes the bits under the lock and rewrites both views when
 * bit 1 or bit 2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.notifications.scheduling.ImageViewKt;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public class CardSummaryBindingImpl extends CardDetailBinding {

    /**
     * Maps three view ids to slots 3 to 5. No slot 6 exists here, unlike CardDetailBindingImpl.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362718, 3);
        sViewsWithIds.put(2131362789, 4);
        sViewsWithIds.put(2131362788, 5);
    }

    /**
     * All bits read dirty until the constructor's markDirtyFlags sets the value to 2.
     */
    private long dirtyFlags = -1L;

    public CardSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, which is why detailText cannot be taken from the array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CardSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal null fills the detailText position, which is why the base class marks that
        // field Nullable. Slot 5 feeds tvDeathCountDown and slot 4 feeds tvDeathDate.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[3], (TextView) bindings[5], (TextView) bindings[4], null, (TextView) bindings[2]);
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first pass writes the views even before an item arrives.
        markDirtyFlags();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is taken. Other ids return false, and a value that is not an
        // EventAndPersonDisplay fails the cast.
        if (1 == variableId) {
            setItem((eventdisplay.EventAndPersonDisplay) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets the flags to exactly 2, discarding any pending item bit, which is harmless because mask
     * 3 still triggers both writes.
     */
    public void markDirtyFlags() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setItem(@Nullable eventdisplay.EventAndPersonDisplay item) {
        // Stored before bit 1 is set, so the requested rebind reads this item.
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
        // Taking and zeroing the flags in one locked step lets changes made during the pass set
        // new bits instead of being cleared.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String mContactName = null;
        eventdisplay.EventAndPersonDisplay item = this.item;
        String mContactPhoto = null;

        long dirtyWithItem = dirtyFlags & 3L;
        // A null item leaves both values null, so the avatar loader gets null and the footer text
        // is cleared.
        if (dirtyWithItem != 0L && item != null) {
            mContactName = item.getContactName();
            mContactPhoto = item.getContactPhoto();
        }

        // Either bit refreshes both views together. Example: 2 | 1 = 3 after construction and a
        // setItem, and 3 & 3 is non-zero.
        if ((dirtyFlags & 3L) != 0L) {
            ImageViewKt.loadAvatar(this.imageView, mContactPhoto);
            TextViewBindingAdapter.setText(this.footerText, mContactName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has consumed every bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }
}
