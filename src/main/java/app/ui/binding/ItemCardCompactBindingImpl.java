/*
 * Data binding for a compact contact card: it copies the photo and name of an
 * EventAndPersonDisplay into an image view and a footer text view. Views come from a six-slot
 * array built by mapBindings and go to the base constructor. Every change sets bits in dirtyFlags
 * under the object lock and requests a rebind, and executeBindings consumes those bits in one pass
 * that updates both views together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import eventdisplay.EventAndPersonDisplay;
import app.notifications.scheduling.ImageViewKt;

public class ItemCardCompactBindingImpl extends CardDetailBinding {

    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        // Maps three ids to slots 3 to 5; the constructor casts slot 3 to ConstraintLayout and
        // slots 4 and 5 to TextView, so the layout's views must have those types.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.image, 3);
        viewIdToIndex.put(R.id.title, 4);
        viewIdToIndex.put(R.id.subtitle, 5);
    }

    /**
     * Guarded by synchronized(this) on every read and write shown here.
     */
    private long dirtyFlags = -1;

    public ItemCardCompactBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private ItemCardCompactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (ShapeableImageView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , null
            , (TextView) bindings[2]
            );
        // These three views are the ones executeBindings or the layout tags involve; their tags
        // are reset once mapping is done.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // The flag is set before requestRebind, so the scheduled pass finds a non-zero mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((EventAndPersonDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable EventAndPersonDisplay Item) {
        this.item = Item;
        synchronized(this) {
            // ORing keeps a pending 0x2, so a full rebind is not lost when the item changes before
            // it runs.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked, the local field count passed to
        // the base being 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing inside the lock means a setItem during the pass sets a fresh
            // bit and triggers another pass instead of being cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EventAndPersonDisplay item = this.item;
        String contactNameItem = null;
        String contactPhotoItem = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both strings null, and both views are still updated with
                // those nulls.
                if (item != null) {
                    // read item.contactName
                    contactNameItem = item.getContactName();
                    // read item.contactPhoto
                    contactPhotoItem = item.getContactPhoto();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewKt.loadAvatar(this.imageView, contactPhotoItem);
            TextViewBindingAdapter.setText(this.footerText, contactNameItem);
        }
    }
}
