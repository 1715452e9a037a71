/*
 * Binds the stats layout, a ConstraintLayout with five TextViews, to typed fields. inflate builds
 * the tree and calls bind, which looks up value_1 through value_5 in order. bind returns a binding
 * only when all five exist and otherwise throws a NullPointerException naming the first absent ID.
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

public final class StatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from the IDs they hold. tvBirthdayAge is value_1, tvBirthdayBorn is
   * value_2, tvBirthdayCountDown is value_3, tvBirthdayNext is value_4 and value5 is value_5.
   */
  @NonNull
  public final TextView tvBirthdayAge;

  @NonNull
  public final TextView tvBirthdayBorn;

  @NonNull
  public final TextView tvBirthdayCountDown;

  @NonNull
  public final TextView tvBirthdayNext;

  @NonNull
  public final TextView value5;

  private StatsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBirthdayAge,
      @NonNull TextView tvBirthdayBorn, @NonNull TextView tvBirthdayCountDown, @NonNull TextView tvBirthdayNext,
      @NonNull TextView value5) {
    this.rootView = rootView;
    this.tvBirthdayAge = tvBirthdayAge;
    this.tvBirthdayBorn = tvBirthdayBorn;
    this.tvBirthdayCountDown = tvBirthdayCountDown;
    this.tvBirthdayNext = tvBirthdayNext;
    this.value5 = value5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching still uses parent's layout params. The separate addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // id always holds the ID just tried, so breaking out leaves it pointing at the missing view.
    // With value_2 absent, only value_1 was found and the message names value_2.
    missingId: {
      id = R.id.value_1;
      TextView tvBirthdayAge = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayAge == null) {
        break missingId;
      }

      id = R.id.value_2;
      TextView tvBirthdayBorn = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayBorn == null) {
        break missingId;
      }

      id = R.id.value_3;
      TextView tvBirthdayCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayCountDown == null) {
        break missingId;
      }

      id = R.id.value_4;
      TextView tvBirthdayNext = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayNext == null) {
        break missingId;
      }

      id = R.id.value_5;
      TextView value5 = ViewBindings.findChildViewById(rootView, id);
      if (value5 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new StatsBinding((ConstraintLayout) rootView, tvBirthdayAge, tvBirthdayBorn, tvBirthdayCountDown, tvBirthdayNext, value5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
