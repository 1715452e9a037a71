/*
 * View binding for plain_text, whose root is the only view: rootView and text are the same
 * TextView, and inflate ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormerio.teo.birthdayremember.R;

/**
 * View binding for plain_text: a single TextView, the section header of the import list.
 */
public final class PlainTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private PlainTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plain_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainTextBinding bind(@NonNull View rootView) {
    // Checked by hand despite @NonNull, since the annotation does not stop a null at run time; the
    // exception names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both casts give the same object for the two fields; a root of another type throws
    // ClassCastException.
    TextView text = (TextView) rootView;
    return new PlainTextBinding((TextView) rootView, text);
  }
}
