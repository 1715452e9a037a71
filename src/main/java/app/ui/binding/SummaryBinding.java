/*
 * Binds the summary layout, a ConstraintLayout with an ImageView and four TextViews, to typed
 * fields. inflate builds the tree and calls bind, which looks up icon, title, subtitle, value and
 * label_5 in that order. bind returns a binding only when all are present and otherwise throws a
 * NullPointerException that names the first absent ID.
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
import app.R;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names do not match the IDs. tvAnniversaryCelebrate holds title,
   * tvAnniversaryCelebrateAge holds subtitle, tvAnniversaryCelebrateStart holds value and caption
   * holds label_5, while icon holds icon.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvAnniversaryCelebrate;

  @NonNull
  public final TextView tvAnniversaryCelebrateAge;

  @NonNull
  public final TextView tvAnniversaryCelebrateStart;

  @NonNull
  public final TextView caption;

  private SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvAnniversaryCelebrate, @NonNull TextView tvAnniversaryCelebrateAge, @NonNull TextView tvAnniversaryCelebrateStart,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvAnniversaryCelebrate = tvAnniversaryCelebrate;
    this.tvAnniversaryCelebrateAge = tvAnniversaryCelebrateAge;
    this.tvAnniversaryCelebrateStart = tvAnniversaryCelebrateStart;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation. Attaching happens below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The icon is checked first, so with both icon and label_5 missing the message names icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView tvAnniversaryCelebrate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnniversaryCelebrate == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView tvAnniversaryCelebrateAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAnniversaryCelebrateAge == null) {
        break missingId;
      }

      id = R.id.value;
      TextView tvAnniversaryCelebrateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAnniversaryCelebrateStart == null) {
        break missingId;
      }

      id = R.id.label_5;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new SummaryBinding((ConstraintLayout) rootView, icon, tvAnniversaryCelebrate, tvAnniversaryCelebrateAge, tvAnniversaryCelebrateStart, caption);
    }
    // Converts the failed integer ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
