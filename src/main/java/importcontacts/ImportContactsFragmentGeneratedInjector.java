/*
 * The fragment component implements this method; the import screen's injected fields stay unset
 * until it is called.
 */
package importcontacts;

import com.dormerio.teo.birthdayremember.ui.add.import_contacts_screen.ImportContactsFragment;

/**
 * The fragment component's entry point that HiltImportContactsFragment casts to, to inject the
 * import screen once it is attached.
 */
public interface ImportContactsFragmentGeneratedInjector {
    void injectImportContactsFragment(ImportContactsFragment importContactsFragment);
}
