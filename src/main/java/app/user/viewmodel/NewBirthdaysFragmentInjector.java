/*
 * Lets the fragment component inject a NewBirthdaysFragment; the static method is how it writes
 * the adapter field.
 */
package app.user.viewmodel;

import com.dormerio.teo.birthdayremember.ui.user.ui.user.NewBirthdaysFragment;
import userui.NewBirthdaysAdapter;

/**
 * Hilt_NewBirthdaysFragment casts the fragment component to this type; the component sets the
 * fragment's adapter through the static method.
 */
public interface NewBirthdaysFragmentInjector {
    void injectNewBirthdaysFragment(NewBirthdaysFragment newBirthdaysFragment);

    static void injectNewBirthdaysAdapter(NewBirthdaysFragment instance, NewBirthdaysAdapter adapter) {
        // Assigns the field directly from another package, so the field must stay public.
        instance.newBirthdaysAdapter = adapter;
    }
}
