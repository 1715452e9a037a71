/*
 * Builds a Drive client for the signed-in account and runs the backup screen on top of
 * BackupViewModel. Local backups go through the system document pickers with zip types. Drive work
 * starts only when showAccount finds a signed-in account; it then builds the service, hands it to
 * the view model and fetches the file list. Four flows are collected: the sign-in outcome, the
 * sign-in state, the Drive file list and the backup status. Each updates the status text, the
 * progress bar or the list. driveReady records whether an account was found, so a finished backup
 * refreshes the list only when Drive is set up.
 */
package com.dormerio.teo.birthdayremember.ui.backup.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notifications.scheduling.collectInFragment
import com.dormerio.teo.birthdayremember.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import ui.drive.FileListAdapter

/** The system property that points the Drive client at another server (set on this machine). */
const val DRIVE_ROOT_URL_PROPERTY = "app.drive.rootUrl"

/** The Drive service the backups go through, authorised as the signed-in account. */
internal fun buildDriveService(context: Context, account: GoogleSignInAccount): Drive {
    // The DRIVE_FILE scope limits the client to files this app created or was given.
    val credential = GoogleAccountCredential.usingOAuth2(context, listOf(DriveScopes.DRIVE_FILE))
    credential.selectedAccount = account.account
    // When the property is unset, System.getProperty returns null and the client uses Drive's
    // default endpoint.
    return Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
        .setApplicationName(context.getString(R.string.app_name))
        .setRootUrl(System.getProperty(DRIVE_ROOT_URL_PROPERTY) ?: Drive.DEFAULT_ROOT_URL)
        .build()
}

/**
 * Saves a backup to a file and restores one, through the system file picker; after Google sign-in,
 * lists the backups on Drive, uploads a new one and restores the one tapped.
 */
class BackupFragment : Hilt_BackupFragment() {

    private val viewModel: BackupViewModel by viewModels()
    /**
     * Created with the fragment, not the view, so it survives view recreation and can still hold
     * files from an earlier view.
     */
    private val fileListAdapter = FileListAdapter()
    /**
     * Set by showAccount and read by the status collector to decide whether a Drive refresh makes
     * sense.
     */
    private var driveReady = false

    /**
     * The contract's launch argument is the suggested file name; a cancelled picker returns null
     * and nothing runs.
     */
    private val saveBackup = registerForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
        uri?.let { viewModel.restoreFromZip(it) }
    }
    private val openBackup = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { viewModel.restoreBackup(it) }
    }
    /**
     * The result intent goes to the view model whatever the result code; it can be null when the
     * user cancels.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.handleSignInResult(result.data)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_backup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val status = view.findViewById<TextView>(R.id.backup_status_text)
        val progress = view.findViewById<ProgressBar>(R.id.backup_progress)
        val accountText = view.findViewById<TextView>(R.id.backup_account_text)
        val uploadButton = view.findViewById<Button>(R.id.backup_drive_upload_button)

        view.findViewById<Button>(R.id.backup_save_button).setOnClickListener {
            saveBackup.launch(viewModel.getBackupFileName())
        }
        view.findViewById<Button>(R.id.backup_restore_button).setOnClickListener {
            // Both types are offered to the picker, so a zip file that a provider labels with the
            // generic binary type can still be chosen.
            openBackup.launch(arrayOf("application/zip", "application/octet-stream"))
        }
        view.findViewById<Button>(R.id.backup_sign_in_button).setOnClickListener { viewModel.signIn() }
        uploadButton.setOnClickListener { viewModel.createBackup() }

        // Empties the long-lived adapter, so files from a previous view do not show before the new
        // fetch arrives.
        fileListAdapter.updateFiles(emptyList())
        fileListAdapter.onFileClick = { fileId -> viewModel.downloadBackup(fileId) }
        view.findViewById<RecyclerView>(R.id.backup_drive_files).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = fileListAdapter
        }

        // Reads the signed-in account each time it is called: at start and on every sign-in
        // emission. With no account, upload stays disabled and the signed-out text shows. With
        // one, a new Drive service is built and the file list is fetched on every call.
        fun showAccount() {
            val account = viewModel.getSignedInAccount()
            driveReady = account != null
            uploadButton.isEnabled = driveReady
            accountText.text = account?.email ?: getString(R.string.backup_drive_signed_out)
            if (account != null) {
                viewModel.setDriveService(buildDriveService(requireContext(), account))
                viewModel.fetchDriveFiles()
            }
        }
        showAccount()

        // The view model's signIn signs the last account out first, so the sign-in screen always
        // asks for the account again.
        collectInFragment(viewModel.signInOutcomeFlow) { state ->
            if (state is BackupViewModel.SignInState.Success) {
                showAccount()
                signInLauncher.launch(viewModel.getSignInIntent())
            } else {
                status.setText(R.string.backup_sign_in_failed)
            }
        }
        // Every sign-in state refreshes the account row, so both success and sign-out are
        // reflected; only Error also sets the failure text.
        collectInFragment(viewModel.signInFlow) { state ->
            showAccount()
            if (state is BackupViewModel.SignInState.Error) status.setText(R.string.backup_sign_in_failed)
        }
        // The progress bar is shared with the status collector below, so whichever flow emits last
        // decides whether it shows.
        collectInFragment(viewModel.filesFlow) { state ->
            progress.isVisible = state is BackupViewModel.FileListState.Loading
            // files.files can be null in a Drive file list, and orEmpty turns that into an empty
            // list.
            when (state) {
                is BackupViewModel.FileListState.Success -> fileListAdapter.updateFiles(state.files.files.orEmpty())
                is BackupViewModel.FileListState.Error -> status.setText(R.string.backup_drive_files_failed)
                is BackupViewModel.FileListState.Loading -> Unit
            }
        }
        collectInFragment(viewModel.statusFlow) { state ->
            progress.isVisible = state is BackupViewModel.BackupStatus.InProgress
            when (state) {
                is BackupViewModel.BackupStatus.InProgress -> status.setText(state.messageRes)
                is BackupViewModel.BackupStatus.Failed -> status.setText(state.messageRes)
                is BackupViewModel.BackupStatus.Success -> {
                    // The status message is shown before any refresh starts, and without a Drive
                    // account no fetch is made.
                    status.setText(state.messageRes)
                    // A new upload shows in the list at once.
                    if (driveReady) viewModel.fetchDriveFiles()
                }
            }
        }
    }
}
