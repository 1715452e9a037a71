/*
 * Declares the data-binding base for the editor layout: the six views it exposes, the
 * CardSendViewModel slot and factory methods that inflate the layout through ViewDataBinding. A
 * concrete subclass implements setViewModel and the binding logic, and getViewModel reads back
 * whatever that setter stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.dormerio.teo.birthdayremember.ui.card.ui.CardSendViewModel;

public abstract class EditorBinding extends ViewDataBinding {
  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. The view
   * arguments arrive already found and cast by the subclass.
   */
  protected EditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton, EditText nameInput, ShapeableImageView avatar,
      LinearLayout linearLayout, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.nameInput = nameInput;
    this.avatar = avatar;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
  }

  @Nullable
  protected CardSendViewModel viewModel;

  public abstract void setViewModel(@Nullable CardSendViewModel viewModel);

  @Nullable
  public CardSendViewModel getViewModel() {
      return viewModel;
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * inflateInternal inflates R.layout.editor and returns the generated binding for it. component
   * may be null, and the cast relies on that binding being an EditorBinding.
   */
  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (EditorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.editor, root,
        attachToRoot, component);
  }
}
