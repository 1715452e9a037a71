/*
 * Keeps the sheet's LinearLayout root and five child views as fields, found by id. inflate always
 * inflates detached, adds the root to parent itself when asked, then hands off to bind. bind looks
 * up each id in a fixed order. It throws as soon as one view is absent, naming that resource, so a
 * binding is only created when all five views exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;

/**
 * View binding of layout add_custom_event_bottom_sheet: the add or edit custom event type sheet.
 */
public final class AddCustomEventBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCustomEventName;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  private AddCustomEventBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull EditText etCustomEventName,
      @NonNull RecyclerView secondaryList, @NonNull RecyclerView list, @NonNull Button button,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.etCustomEventName = etCustomEventName;
    this.secondaryList = secondaryList;
    this.list = list;
    this.button = button;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCustomEventBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout's own root comes back rather than parent;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.add_custom_event_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCustomEventBottomSheetBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the error names the view that was actually missing.
    int id = R.id.et_custom_event_name;
    // Any missing view breaks out of this labelled block with id still set to the last lookup;
    // only a complete set reaches the return.
    missingId: {
      EditText etCustomEventName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomEventName == null) break missingId;
      // The icon list is stored as secondaryList and the color list as list; the field names do
      // not follow the ids.
      id = R.id.custom_event_icon_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) break missingId;
      id = R.id.custom_event_color_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) break missingId;
      id = R.id.custom_event_save_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) break missingId;
      id = R.id.custom_event_preview;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) break missingId;
      // Casts the root to LinearLayout, so the layout's root element must be one.
      return new AddCustomEventBottomSheetBinding((LinearLayout) rootView, etCustomEventName, secondaryList,
          list, button, image);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
