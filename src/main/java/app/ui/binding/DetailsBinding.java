/*
 * Wraps the details layout, a ConstraintLayout with five TextViews, in typed fields. inflate
 * builds the tree and calls bind. bind looks up label_1 through label_5 in order and either
 * returns a binding with all five set or throws a NullPointerException naming the first ID it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names do not follow the IDs. tvAnniversaryAge holds label_1, tvAnniversaryCountDown
   * holds label_2, tvAnniversaryNext holds label_3 and tvAnniversaryStart holds label_4, while
   * label5 keeps its ID's name.
   */
  @NonNull
  public final TextView tvAnniversaryAge;

  @NonNull
  public final TextView tvAnniversaryCountDown;

  @NonNull
  public final TextView tvAnniversaryNext;

  @NonNull
  public final TextView tvAnniversaryStart;

  @NonNull
  public final TextView label5;

  private DetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAnniversaryAge,
      @NonNull TextView tvAnniversaryCountDown, @NonNull TextView tvAnniversaryNext, @NonNull TextView tvAnniversaryStart,
      @NonNull TextView label5) {
    this.rootView = rootView;
    this.tvAnniversaryAge = tvAnniversaryAge;
    this.tvAnniversaryCountDown = tvAnniversaryCountDown;
    this.tvAnniversaryNext = tvAnniversaryNext;
    this.tvAnniversaryStart = tvAnniversaryStart;
    this.label5 = label5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation. When attachToParent is true the view
    // is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.label_1;
      TextView tvAnniversaryAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAnniversaryAge == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView tvAnniversaryCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvAnniversaryCountDown == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView tvAnniversaryNext = ViewBindings.findChildViewById(rootView, id);
      if (tvAnniversaryNext == null) {
        break missingId;
      }

      id = R.id.label_4;
      TextView tvAnniversaryStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAnniversaryStart == null) {
        break missingId;
      }

      id = R.id.label_5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must be a ConstraintLayout for
      // this cast to succeed.
      return new DetailsBinding((ConstraintLayout) rootView, tvAnniversaryAge, tvAnniversaryCountDown, tvAnniversaryNext, tvAnniversaryStart, label5);
    }
    // id still holds the ID whose lookup failed. For example, if label_3 is absent, label_1 and
    // label_2 were found and the message names label_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
