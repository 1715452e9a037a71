/*
 * View binding for checkable_row. bind finds the check box, photo, title and subtitle under the
 * root, then wraps them with the root ConstraintLayout, which also serves as container. Any absent
 * view ends binding with a NullPointerException naming that view's id, so a caller gets either
 * every field filled or no binding at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * View binding for checkable_row: a contact to import, with its photo, name, date and check box.
 */
public final class CheckableRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private CheckableRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox checkBox,
      @NonNull ConstraintLayout container, @NonNull ImageView ivContact, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.ivContact = ivContact;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup leave with break, skipping the constructor and
    // reaching the shared error below.
    missingId: {
      // id is set before each lookup, so after a break it still holds the view that was not found;
      // for example, a missing title leaves checkable_row_title.
      id = R.id.checkable_row_check_box;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so container and getRoot return
      // the same view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.checkable_row_photo;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.checkable_row_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.checkable_row_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new CheckableRowBinding((ConstraintLayout) rootView, checkBox, container, ivContact,
          title, subtitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
