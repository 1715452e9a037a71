/*
 * Gives typed access to a NestedScrollView root and sixteen required children: seven ImageButtons
 * followed by nine TextViews. inflate creates the layout without attaching it, adds it to the
 * parent when attachToParent is true, and hands it to bind. bind resolves each child by its R.id
 * constant in a fixed order, casting it to its declared type. It either returns a binding holding
 * every child or throws as soon as one id is not found, so a binding that exists always has all
 * sixteen fields set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.R;

public final class ToolbarPanelBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageButton reloadButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView footerView;

  /**
   * Parameter order must match the argument order in bind: seven buttons first, then the nine text
   * views from titleView to footerView.
   */
  private ToolbarPanelBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton forwardButton, @NonNull ImageButton reloadButton,
      @NonNull ImageButton shareButton, @NonNull ImageButton saveButton,
      @NonNull ImageButton deleteButton, @NonNull ImageButton favoriteButton,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView authorView,
      @NonNull TextView dateView, @NonNull TextView summaryView, @NonNull TextView countView,
      @NonNull TextView tagView, @NonNull TextView statusView, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.reloadButton = reloadButton;
    this.shareButton = shareButton;
    this.saveButton = saveButton;
    this.deleteButton = deleteButton;
    this.favoriteButton = favoriteButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.authorView = authorView;
    this.dateView = dateView;
    this.summaryView = summaryView;
    this.countView = countView;
    this.tagView = tagView;
    this.statusView = statusView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated layout itself is returned, so bind receives the
    // NestedScrollView rather than the parent.
    View root = inflater.inflate(2131558480, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws from bind if any of the sixteen children is missing; by then the root has already
    // been added to the parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ToolbarPanelBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.backButton;
      // Searches within rootView; a child with this id but not an ImageButton throws
      // ClassCastException at the cast.
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      ImageButton reloadButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ImageButton saveButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageButton favoriteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      // Text views are checked only after all seven buttons are found, so a layout missing both a
      // button and a text view reports the button.
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.authorView;
      TextView authorView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.summaryView;
      TextView summaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.tagView;
      TextView tagView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new ToolbarPanelBinding((NestedScrollView) rootView, backButton, forwardButton,
          reloadButton, shareButton, saveButton, deleteButton, favoriteButton, titleView,
          subtitleView, authorView, dateView, summaryView, countView, tagView, statusView,
          footerView);
    }
    // Converts the id of the first missing child into its resource name; for example, a layout
    // without shareButton fails here with that button's name, before any later child is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
