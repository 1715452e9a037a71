/*
 * The string equals UserViewModelProvideKey's value, so both keys name one class.
 */
package user;

/**
 * Lazy class key that binds the view model's provider into the view-model map; the class is named by its string so it loads only when asked for.
 */
public final class UserViewModelBindsKey {
    public static String lazyClassKeyName = "app.user.viewmodel.UserViewModel";

    private UserViewModelBindsKey() {
    }
}
