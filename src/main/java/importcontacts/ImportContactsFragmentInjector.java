/*
 * Its static setter writes the adapter straight into the fragment's importContactsAdapter field,
 * which must therefore be public. The class is abstract, so it cannot be instantiated.
 */
package importcontacts;

import app.birthday.ui.EventListAdapter;

import com.dormerio.teo.birthdayremember.ui.add.import_contacts_screen.ImportContactsFragment;

/**
 * Sets the import screen's injected fields.
 */
public abstract class ImportContactsFragmentInjector {
    public static void injectImportContactsAdapter(ImportContactsFragment fragment, EventListAdapter adapter) {
        fragment.importContactsAdapter = adapter;
    }
}
