/*
 * Maps layout ids to binding classes for the data-binding runtime, in both directions. LAYOUTS
 * goes from a layout id to its expected root tag and binding class name, and TAGS goes from that
 * tag back to the id. The static block fills both through add before any lookup can run.
 * getDataBinder checks a view's tag against the id it was inflated with, then builds the binding
 * by reflection through its (DataBindingComponent, View) constructor. The constructor registers
 * AppBinderMapper with the merged mapper, which then consults it alongside any others.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.dormerio.teo.birthdayremember.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The mapper DataBindingUtil loads: it turns each data-binding layout (root tag layout/NAME_0) into
 * the binding class that binds it. The binding classes come into the build with the screens and
 * view models they bind, so they are named here, not linked; a layout whose class is not in the
 * build has no binding (null), as for a layout without data binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  DataBinderMapperImpl() {
    addMapper(new AppBinderMapper());
  }

  static final class AppBinderMapper extends DataBinderMapper {
    /**
     * Keyed by layout id; each value is {expected root tag, fully qualified binding class name}.
     */
    private static final SparseArray<String[]> LAYOUTS = new SparseArray<>();
    /**
     * The reverse of LAYOUTS, from root tag to layout id, used by getLayoutId.
     */
    private static final Map<String, Integer> TAGS = new HashMap<>();

    static {
      // layout id, layout name (its root tag is layout/<name>_0), binding class
      add(R.layout.auth_form, "auth_form", "AuthFormBindingImpl");
      add(R.layout.login_form, "login_form", "AuthFormBindingImpl2");
      add(R.layout.card_item_detail, "card_item_detail", "CardDetailBindingImpl");
      add(R.layout.card_item_count_only, "card_item_count_only", "CardItemBindingImpl");
      add(R.layout.card_item_custom, "card_item_custom", "CardItemFullBinding");
      add(R.layout.card_item_custom_celebrate, "card_item_custom_celebrate", "CardItemBindingImpl2");
      add(R.layout.card_item_celebrate, "card_item_celebrate", "ItemCardBindingImpl");
      add(R.layout.card_item_detail2, "card_item_detail2", "ItemCardWideBindingImpl");
      add(R.layout.card_item_banner, "card_item_banner", "CardThumbBindingImpl");
      add(R.layout.card_item_large, "card_item_large", "CardWideBindingImpl");
      add(R.layout.change_password, "change_password", "ChangePasswordBindingImpl");
      add(R.layout.complete_registration, "complete_registration", "CompleteRegistrationBinding2");
      add(R.layout.editor, "editor", "EditorBindingImpl");
      add(R.layout.sign_up_form, "sign_up_form", "SignUpFormBindingImpl");
      add(R.layout.user_profile, "user_profile", "UserProfileBindingImpl");
      add(R.layout.new_birthday_card, "new_birthday_card", "BirthdayCardBinding");
    }

    private static void add(int layoutId, String name, String bindingClass) {
      // e.g. add(R.layout.editor, "editor", "EditorBindingImpl") stores the tag "layout/editor_0"
      // and the class "app.ui.binding.EditorBindingImpl".
      LAYOUTS.put(layoutId, new String[] {"layout/" + name + "_0", "app.ui.binding." + bindingClass});
      TAGS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      String[] entry = LAYOUTS.get(layoutId);
      // A layout id not registered here yields null.
      if (entry == null) {
        return null;
      }
      Object tag = view.getTag();
      // The tag is compared with the layout's expected one, so a view inflated from a different
      // layout is refused instead of being bound with the wrong class.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!entry[0].equals(tag)) {
        throw new IllegalArgumentException("The tag for " + entry[0] + " is invalid. Received: " + tag);
      }
      Class<?> type;
      try {
        type = Class.forName(entry[1]);
      } catch (ClassNotFoundException notBuilt) {
        return null;
      }
      try {
        // Each call makes a new binding instance for the given view.
        return (ViewDataBinding) type.getConstructor(DataBindingComponent.class, View.class)
            .newInstance(component, view);
      } catch (java.lang.reflect.InvocationTargetException e) {
        // An exception thrown inside the binding's constructor is unwrapped: a RuntimeException
        // reaches the caller as itself, and anything else is wrapped once.
        Throwable cause = e.getCause();
        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
      } catch (ReflectiveOperationException e) {
        // Any other reflective failure, such as no matching public constructor or an abstract
        // class, means the class exists but cannot bind this view.
        throw new IllegalStateException(entry[1] + " cannot bind " + entry[0], e);
      }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // no layout of the app has a merge root
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      // A null or unknown tag yields 0, meaning no layout.
      Integer layoutId = tag == null ? null : TAGS.get(tag);
      return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
      // Id 0 is the binding id that stands for all properties and is named "_all"; other ids have
      // no name here.
      return localId == 0 ? "_all" : null;
    }
  }
}
