/*
 * Holds direct references to the list_screen layout's material button, two image buttons, text
 * input, inner layout, list and title under a LinearLayout root. bind resolves the seven required
 * ids in turn and throws with the first missing one's resource name; inflate creates the tree,
 * attaches it only on request, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final EditText etInsertNewGroup;

  @NonNull
  public final LinearLayout layoutInsertNewGroup;

  @NonNull
  public final RecyclerView rvMyGroups;

  @NonNull
  public final TextView titleView;

  private ListScreenBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
      @NonNull EditText etInsertNewGroup, @NonNull LinearLayout layoutInsertNewGroup,
      @NonNull RecyclerView rvMyGroups, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.etInsertNewGroup = etInsertNewGroup;
    this.layoutInsertNewGroup = layoutInsertNewGroup;
    this.rvMyGroups = rvMyGroups;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters without adding the
    // view, so addView below adds it exactly once.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return to the throw, with id holding the id that
    // failed.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.list_first_button;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.list_second_button;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // etInsertNewGroup is bound to search_input and layoutInsertNewGroup to list_layout, so
      // field names and ids differ here.
      id = R.id.search_input;
      EditText etInsertNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (etInsertNewGroup == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout layoutInsertNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsertNewGroup == null) {
        break missingId;
      }

      // rvMyGroups is bound to the list_recycler_view id.
      id = R.id.list_recycler_view;
      RecyclerView rvMyGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvMyGroups == null) {
        break missingId;
      }

      id = R.id.list_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ListScreenBinding((LinearLayout) rootView, button, firstButton, secondButton,
          etInsertNewGroup, layoutInsertNewGroup, rvMyGroups, titleView);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
