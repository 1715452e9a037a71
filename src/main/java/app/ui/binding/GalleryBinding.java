/*
 * Gives typed access to the gallery layout, whose root is a NestedScrollView holding eight
 * ShapeableImageViews and eight LinearLayouts. inflate builds the tree and calls bind, which looks
 * up photo_1 to photo_8 and then row_1 to row_8, stopping at the first ID not found. Only a
 * complete set of sixteen children reaches the constructor, so every public field is non-null on
 * any instance. A missing child instead ends in a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView photo1;

  @NonNull
  public final ShapeableImageView photo2;

  @NonNull
  public final ShapeableImageView photo3;

  @NonNull
  public final ShapeableImageView photo4;

  @NonNull
  public final ShapeableImageView photo5;

  @NonNull
  public final ShapeableImageView photo6;

  @NonNull
  public final ShapeableImageView photo7;

  @NonNull
  public final ShapeableImageView photo8;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final LinearLayout row8;

  /**
   * Parameters are positional and many share a type, so their order must match the constructor
   * call at the end of bind. A swapped pair of photos or rows would still compile.
   */
  private GalleryBinding(@NonNull NestedScrollView rootView, @NonNull ShapeableImageView photo1,
      @NonNull ShapeableImageView photo2, @NonNull ShapeableImageView photo3,
      @NonNull ShapeableImageView photo4, @NonNull ShapeableImageView photo5,
      @NonNull ShapeableImageView photo6, @NonNull ShapeableImageView photo7,
      @NonNull ShapeableImageView photo8, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull LinearLayout row3, @NonNull LinearLayout row4, @NonNull LinearLayout row5,
      @NonNull LinearLayout row6, @NonNull LinearLayout row7, @NonNull LinearLayout row8) {
    this.rootView = rootView;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.photo6 = photo6;
    this.photo7 = photo7;
    this.photo8 = photo8;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The root is the view handed to bind, cast to NestedScrollView, not a child found by ID.
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with parent used only as the source of layout params and is then
    // attached by hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return with id still set to the ID just tried, so the code
    // after this block runs only for a missing view.
    missingId: {
      // All photos are checked before any row. If both photo_8 and row_1 are absent, the message
      // names photo_8 and the row lookups never run.
      id = R.id.photo_1;
      ShapeableImageView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.photo_2;
      ShapeableImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.photo_3;
      ShapeableImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.photo_4;
      ShapeableImageView photo4 = ViewBindings.findChildViewById(rootView, id);
      if (photo4 == null) {
        break missingId;
      }

      id = R.id.photo_5;
      ShapeableImageView photo5 = ViewBindings.findChildViewById(rootView, id);
      if (photo5 == null) {
        break missingId;
      }

      id = R.id.photo_6;
      ShapeableImageView photo6 = ViewBindings.findChildViewById(rootView, id);
      if (photo6 == null) {
        break missingId;
      }

      id = R.id.photo_7;
      ShapeableImageView photo7 = ViewBindings.findChildViewById(rootView, id);
      if (photo7 == null) {
        break missingId;
      }

      id = R.id.photo_8;
      ShapeableImageView photo8 = ViewBindings.findChildViewById(rootView, id);
      if (photo8 == null) {
        break missingId;
      }

      // Rows come after all eight photos, so reaching here means photo_1 to photo_8 were all
      // found.
      id = R.id.row_1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row_2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row_3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row_4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row_5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row_6;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.row_7;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.row_8;
      LinearLayout row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView. Any other root type fails
      // here with ClassCastException, even after all sixteen lookups succeed.
      return new GalleryBinding((NestedScrollView) rootView, photo1, photo2, photo3, photo4, photo5,
          photo6, photo7, photo8, row1, row2, row3, row4, row5, row6, row7, row8);
    }
    // getResourceName gives the package:type/entry name of the failed ID, so the message shows a
    // resource name, such as one ending in id/row_5, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
