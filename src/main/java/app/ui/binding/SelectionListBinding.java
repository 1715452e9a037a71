/*
 * View binding for a screen with a list, confirm and cancel buttons, a content area, an
 * empty-state animation, a progress indicator, two separators and two text views. inflate creates
 * the layout, adds it to parent only on request, and hands it to bind. bind looks up the eleven
 * child views in a fixed order and stores them with the root, so callers get every field or an
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding for the selection list (a list with confirm and cancel); every view listed here is required, and bind throws if any one
 * is absent.
 */
public final class SelectionListBinding implements ViewBinding {
  /**
   * The root is held privately and reached only through getRoot, while each child view is a public
   * final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final LottieAnimationView emptyAnimation;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorTop2;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which supplies every view non-null.
   */
  private SelectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout contentView,
      @NonNull LottieAnimationView emptyAnimation,
      @NonNull CircularProgressIndicator progressBar, @NonNull RecyclerView recyclerView,
      @NonNull View separatorTop, @NonNull View separatorTop2, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.emptyAnimation = emptyAnimation;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.separatorTop = separatorTop;
    this.separatorTop2 = separatorTop2;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * inflate ends in bind, so it fails the same way when a required view is missing.
   */
  @NonNull
  public static SelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the layout params come from the parent while
    // adding stays optional.
    View root = inflater.inflate(2131558486, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check, so a missing view leaves its own id for the
    // error message.
    missingId: {
      id = 2131362033;
      // If a view with this id exists but is not a MaterialButton, the assignment throws
      // ClassCastException instead of taking the missing-view path, since findChildViewById casts
      // to the requested type.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362034;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362062;
      // Lookups stop at the first absent view: if contentLayout is missing, none of the eight
      // views after it is searched, so only its name appears in the message.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362234;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = 2131362362;
      // The same type rule holds for a library view: whatever sits under this id must be a
      // LottieAnimationView.
      LottieAnimationView emptyAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnimation == null) {
        break missingId;
      }

      id = 2131362523;
      // For example, if the progress indicator is missing, cancelButton through emptyAnimation
      // have been found, id was just set for this lookup, and the break reports this id's name.
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362568;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362602;
      // Both separators are bound as plain View, so any view class under their ids passes.
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = 2131362603;
      View separatorTop2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop2 == null) {
        break missingId;
      }

      id = 2131362706;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131362837;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new SelectionListBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          contentLayout, contentView, emptyAnimation, progressBar, recyclerView, separatorTop,
          separatorTop2, subtitle, title);
    }
    // Only reached through a break, with id still holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with getResourceName's package:type/entry form, and the
    // throw leaves bind without returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
