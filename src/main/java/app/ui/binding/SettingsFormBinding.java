/*
 * View binding for settings_form. bind looks up, in this order, a clear button, three date
 * EditTexts, a year switch and three separator TextViews under the ConstraintLayout root. It
 * throws a NullPointerException naming the first one that is absent. Every field is final and
 * non-null once bind returns, and inflate reaches bind after adding the view to parent when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding for settings_form: the memorial date row of the add form, shaped like form_row.
 */
public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named backButton but bound to the view with id death_clear, so search the layout for that id,
   * not for a back button.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText etDeathOne;

  @NonNull
  public final EditText etDeathTwo;

  @NonNull
  public final EditText etDeathThree;

  @NonNull
  public final SwitchMaterial switchDeathYear;

  @NonNull
  public final TextView tvDeathSeparatorOne;

  @NonNull
  public final TextView tvDeathSeparatorTwo;

  @NonNull
  public final TextView tvDeathSeparatorThree;

  /**
   * Private; only bind creates instances, and only after all eight lookups succeed.
   */
  private SettingsFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull EditText etDeathOne, @NonNull EditText etDeathTwo, @NonNull EditText etDeathThree,
      @NonNull SwitchMaterial switchDeathYear, @NonNull TextView tvDeathSeparatorOne,
      @NonNull TextView tvDeathSeparatorTwo, @NonNull TextView tvDeathSeparatorThree) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.etDeathOne = etDeathOne;
    this.etDeathTwo = etDeathTwo;
    this.etDeathThree = etDeathThree;
    this.switchDeathYear = switchDeathYear;
    this.tvDeathSeparatorOne = tvDeathSeparatorOne;
    this.tvDeathSeparatorTwo = tvDeathSeparatorTwo;
    this.tvDeathSeparatorThree = tvDeathSeparatorThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent can still supply layout params; attachToParent true with
    // a null parent throws on addView.
    View root = inflater.inflate(R.layout.settings_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches, and breaks on null; the break skips every later lookup and the
    // constructor.
    missingId: {
      id = R.id.death_clear;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The three inputs are looked up as EditText, so the views under death_input_one to
      // death_input_three must be EditText or a subclass, or the assignment throws
      // ClassCastException.
      id = R.id.death_input_one;
      EditText etDeathOne = ViewBindings.findChildViewById(rootView, id);
      if (etDeathOne == null) {
        break missingId;
      }

      id = R.id.death_input_two;
      EditText etDeathTwo = ViewBindings.findChildViewById(rootView, id);
      if (etDeathTwo == null) {
        break missingId;
      }

      id = R.id.death_input_three;
      EditText etDeathThree = ViewBindings.findChildViewById(rootView, id);
      if (etDeathThree == null) {
        break missingId;
      }

      id = R.id.death_year_switch;
      SwitchMaterial switchDeathYear = ViewBindings.findChildViewById(rootView, id);
      if (switchDeathYear == null) {
        break missingId;
      }

      // The separators come last: if only death_separator_three is absent, seven views are found
      // first and the message names death_separator_three.
      id = R.id.death_separator_one;
      TextView tvDeathSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDeathSeparatorOne == null) {
        break missingId;
      }

      id = R.id.death_separator_two;
      TextView tvDeathSeparatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeathSeparatorTwo == null) {
        break missingId;
      }

      id = R.id.death_separator_three;
      TextView tvDeathSeparatorThree = ViewBindings.findChildViewById(rootView, id);
      if (tvDeathSeparatorThree == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all the lookups, so a wrong root type
      // shows up only once every child was found.
      return new SettingsFormBinding((ConstraintLayout) rootView, backButton, etDeathOne,
          etDeathTwo, etDeathThree, switchDeathYear, tvDeathSeparatorOne, tvDeathSeparatorTwo,
          tvDeathSeparatorThree);
    }
    // id still holds the failed lookup, and getResourceName turns it into package:id/name text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
