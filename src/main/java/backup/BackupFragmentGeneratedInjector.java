/*
 * Declares the single injection method that Hilt_BackupFragment calls on the fragment component.
 */
package backup;

import com.dormerio.teo.birthdayremember.ui.backup.ui.BackupFragment;

/**
 * What the fragment component does for Hilt_BackupFragment: inject a BackupFragment.
 */
public interface BackupFragmentGeneratedInjector {
  void injectBackupFragment(BackupFragment backupFragment);
}
