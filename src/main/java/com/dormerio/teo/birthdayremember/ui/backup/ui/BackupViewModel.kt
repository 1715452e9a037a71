/*
 * Runs the backup and restore screens. Each public action launches a coroutine in viewModelScope
 * that calls the sign-in helper, the backup manager or a Drive-backed manager, and reports its
 * state over one of four unbuffered channels exposed as flows. A rendezvous channel makes each
 * send suspend until the screen collects it, and receiveAsFlow hands each value to only one
 * collector. The Drive actions need setDriveService to run first. Restore paths clear the external
 * backup cache in finally and backup paths clear the other cache, so this happens on success and
 * failure alike.
 */
package com.dormerio.teo.birthdayremember.ui.backup.ui

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import com.dormerio.teo.birthdayremember.R
import app.backup.BackupManager
import app.backup.DriveBackupManager
import app.backup.GoogleSignInHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.io.IOException

internal class BackupViewModel(
    private val googleSignInHelper: GoogleSignInHelper,
    private val backupManager: BackupManager
) : ViewModel() {

    /**
     * Carries the results of handleSignInResult; signInOutcomeFlow carries the results of signIn
     * instead.
     */
    private val signInChannel = Channel<SignInState>()
    val signInFlow = signInChannel.receiveAsFlow()

    private val signInOutcomeChannel = Channel<SignInState>()
    val signInOutcomeFlow = signInOutcomeChannel.receiveAsFlow()

    private val filesChannel = Channel<FileListState>()
    val filesFlow = filesChannel.receiveAsFlow()

    /**
     * Only setDriveService sets this, so reading it earlier throws; the Drive actions read it
     * inside try, which turns that into Error or Failed.
     */
    private lateinit var driveHelper: DriveBackupManager

    private val statusChannel = Channel<BackupStatus>()
    val statusFlow = statusChannel.receiveAsFlow()

    fun signIn() = viewModelScope.launch {
        // Reports the helper's signOut callbacks; each callback launches its own coroutine because
        // send suspends.
        googleSignInHelper.signOut(
            failed = {
                viewModelScope.launch {
                    signInOutcomeChannel.send(SignInState.Error)
                }
            },
            success = {
                viewModelScope.launch {
                    signInOutcomeChannel.send(SignInState.Success)
                }
            }
        )
    }

    fun fetchDriveFiles() = viewModelScope.launch {
        filesChannel.send(FileListState.Loading)
        try {
            // A driveHelper that was never set and a listing failure both end as
            // FileListState.Error.
            val files = driveHelper.listBackupFiles()
            filesChannel.send(FileListState.Success(files))
        } catch (e: Exception) {
            filesChannel.send(FileListState.Error)
        }
    }

    fun getSignedInAccount() =
        googleSignInHelper.account

    fun getSignInIntent() =
        googleSignInHelper.getSignInIntent()

    fun getBackupFileName() =
        backupManager.createBackupFileName()

    fun setDriveService(driveService: Drive) {
        driveHelper = DriveBackupManager(driveService)
    }

    fun downloadBackup(fileId: String) = viewModelScope.launch {
        statusChannel.send(BackupStatus.InProgress(R.string.restoring_backup))
        // The Drive file is downloaded into this local temp file and restored through its file
        // Uri; finally deletes it whether or not the restore threw.
        val tempFile = backupManager.getTempDbFile()
        try {
            driveHelper.downloadFile(fileId, tempFile)
            val backupUri = Uri.fromFile(tempFile)
            backupManager.restoreFromZip(backupUri)
            statusChannel.send(BackupStatus.Success(R.string.restore_backup_completed))
        } catch (e: Exception) {
            statusChannel.send(BackupStatus.Failed(R.string.restore_backup_failed))
        } finally {
            tempFile.delete()
            backupManager.clearExtBackupCache()
        }
    }

    fun handleSignInResult(intent: Intent?) = viewModelScope.launch {
        val account = googleSignInHelper.handleSignInResult(intent)
        // A null account from the helper maps to Error; any account maps to Success.
        if (account != null) {
            signInChannel.send(SignInState.Success)
        } else {
            signInChannel.send(SignInState.Error)
        }
    }

    fun restoreFromZip(zipFileUri: Uri) = viewModelScope.launch {
        statusChannel.send(BackupStatus.InProgress(R.string.preparing_backup))
        try {
            // Writes a backup zip to the given Uri; only IOException maps to Failed, so any other
            // exception leaves the coroutine without a final status.
            backupManager.writeBackupZip(zipFileUri)
            statusChannel.send(BackupStatus.Success(R.string.backup_completed))
        } catch (e: IOException) {
            statusChannel.send(BackupStatus.Failed(R.string.backup_failed))
        } finally {
            backupManager.clearBackupCache()
        }
    }

    fun createBackup() = viewModelScope.launch {
        statusChannel.send(BackupStatus.InProgress(R.string.preparing_backup))
        val tempFile = backupManager.getTempDbFile()
        // The temp file and the name are taken before try, so a throw from either is not reported
        // as Failed.
        val fileName = getBackupFileName()
        try {
            val backupUri = Uri.fromFile(tempFile)
            // The zip is written into the temp file first and then uploaded under fileName; a
            // failure in either step sends Failed.
            backupManager.writeBackupZip(backupUri)
            driveHelper.uploadZip(tempFile, fileName)
            statusChannel.send(BackupStatus.Success(R.string.backup_completed))
        } catch (e: Exception) {
            statusChannel.send(BackupStatus.Failed(R.string.backup_failed))
        } finally {
            tempFile.delete()
            backupManager.clearBackupCache()
        }
    }

    fun restoreBackup(backupUri: Uri) = viewModelScope.launch {
        statusChannel.send(BackupStatus.InProgress(R.string.restoring_backup))
        try {
            // Restores straight from the given Uri with no temp file, so finally only clears the
            // external cache.
            backupManager.restoreFromZip(backupUri)
            statusChannel.send(BackupStatus.Success(R.string.restore_backup_completed))
        } catch (e: Exception) {
            statusChannel.send(BackupStatus.Failed(R.string.restore_backup_failed))
        } finally {
            backupManager.clearExtBackupCache()
        }
    }


    sealed class SignInState {
        data object Error : SignInState()
        data object Success : SignInState()
    }

    /**
     * Each state carries a string resource id for the screen to show.
     */
    sealed class BackupStatus {
        data class Failed(val messageRes: Int) : BackupStatus()
        data class InProgress(val messageRes: Int) : BackupStatus()
        data class Success(val messageRes: Int) : BackupStatus()
    }

    sealed class FileListState {
        data object Error : FileListState()
        data object Loading : FileListState()
        /**
         * Holds the Drive FileList exactly as listBackupFiles returned it.
         */
        data class Success(val files: FileList) : FileListState()
    }
}
