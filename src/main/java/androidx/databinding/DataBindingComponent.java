package androidx.databinding;

/**
 * The binding component the data-binding compiler writes for the app. The app declares no binding
 * adapters of its own that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
