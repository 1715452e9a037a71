/*
 * Runs BackupViewModel against a DriveServer created per test instance. It covers signing in
 * through the local sign-in activity, uploading, listing and restoring a backup, and a sign-in
 * with no account. The Drive root and the sign-in account come from system properties. tearDown
 * therefore stops the server, puts the root back to the value read at construction, and clears the
 * account.
 */
package app.backup

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.backup.ui.BackupViewModel.BackupStatus
import com.dormerio.teo.birthdayremember.ui.backup.ui.BackupViewModel.FileListState
import com.dormerio.teo.birthdayremember.ui.backup.ui.BackupViewModel.SignInState
import com.dormerio.teo.birthdayremember.ui.backup.ui.DRIVE_ROOT_URL_PROPERTY
import com.dormerio.teo.birthdayremember.ui.backup.ui.buildDriveService
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.LocalSignInActivity
import driveserver.DriveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class DriveBackupTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val test = BackupTestDb(context)
    private val server = DriveServer()
    // The servers the app's start points at stay for the later tests of the process.
    private val startedRoot = System.getProperty(DRIVE_ROOT_URL_PROPERTY)

    @After
    fun tearDown() {
        server.stop()
        if (startedRoot == null) System.clearProperty(DRIVE_ROOT_URL_PROPERTY) else System.setProperty(DRIVE_ROOT_URL_PROPERTY, startedRoot)
        System.clearProperty(GoogleSignIn.ACCOUNT_PROPERTY)
        test.close()
    }

    @Test
    fun signedInBackupUploadsIntoTheAppFolderIsListedAndRestores() {
        System.setProperty(DRIVE_ROOT_URL_PROPERTY, server.start())
        System.setProperty(GoogleSignIn.ACCOUNT_PROPERTY, "ann@example.com")
        test.seed()
        val before = test.snapshot()
        val vm = test.viewModel

        val signInScreen = Robolectric.buildActivity(LocalSignInActivity::class.java, vm.getSignInIntent()).setup().get()
        // The sign-in screen's result intent is passed to handleSignInResult, and collectWhile
        // records the states it sends.
        val signIn = collectWhile(vm.signInFlow) { vm.handleSignInResult(shadowOf(signInScreen).resultIntent) }
        assertEquals(listOf(SignInState.Success), signIn)
        // The Drive service is built from the account the sign-in just stored.
        vm.setDriveService(buildDriveService(context, vm.getSignedInAccount()!!))

        val upload = collectWhile(vm.statusFlow) { vm.createBackup() }
        assertEquals(BackupStatus.Success(R.string.backup_completed), upload.last())
        val stored = server.fileNames("ann@example.com")
        // The first stored name is the app's folder. The second is the zip, whose name matches
        // backupDb_ followed by four, two and two digits and a trailing number.
        assertEquals("birthday_remember4", stored[0])
        assertTrue(stored[1], Regex("backupDb_\\d{4}_\\d\\d_\\d\\d_\\d+\\.zip").matches(stored[1]))
        assertEquals(2, stored.size)

        val listed = collectWhile(vm.filesFlow) { vm.fetchDriveFiles() }
        val files = (listed.last() as FileListState.Success).files.files
        // The listing holds only the zip, not the folder.
        assertEquals(listOf(stored[1]), files.map { it.name })
        // Another account sees no files.
        assertTrue(server.fileNames("bob@example.com").isEmpty())

        // The tables are emptied, so only the restore can bring the data back.
        test.empty()
        val restore = collectWhile(vm.statusFlow) { vm.downloadBackup(files[0].id) }
        assertEquals(BackupStatus.Success(R.string.restore_backup_completed), restore.last())
        assertEquals(before, test.snapshot())
    }

    @Test
    fun signInWithNoAccountOnTheDeviceFailsAndDriveStaysClosed() {
        // No account property is set in this test, unlike the first.
        val vm = test.viewModel
        val signInScreen = Robolectric.buildActivity(LocalSignInActivity::class.java, vm.getSignInIntent()).setup().get()

        val signIn = collectWhile(vm.signInFlow) { vm.handleSignInResult(shadowOf(signInScreen).resultIntent) }

        assertEquals(listOf(SignInState.Error), signIn)
        assertEquals(null, vm.getSignedInAccount())
    }
}
