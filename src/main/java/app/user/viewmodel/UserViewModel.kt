package app.user.viewmodel

import adapters.AppPreferences
import adapters.CredentialSignIn
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.scheduling.PreferenceStore
import app.user.repository.TaggedValue
import app.user.repository.TaggedValue.DefaultTaggedValue
import app.user.repository.TaggedValue.IndexedTaggedValue
import app.user.repository.TaggedValue.ObjectTaggedValue
import app.user.repository.UserRepository
import requests.BirthdayIdsRequest
import requests.UpdateNameRequest
import com.dormerio.teo.birthdayremember.ui.user.api.responses.NewBirthday
import com.dormerio.teo.birthdayremember.ui.user.api.responses.User
import evvato.BirthdaySaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel responsible for managing and providing user-related data. It interacts with the
 * [UserRepository] for fetching and updating user data and with the [AppPreferences] for managing
 * user preferences.
 *
 * @property state The SavedStateHandle containing the initial state of the ViewModel.
 * @property userRepository The repository for user data operations.
 * @property personAndEventsRepository The repository for saving birthdays.
 * @property userDataStore The data store for managing user preferences data.
 * @property sharedPreferencesManager The shared preferences manager for managing preferences data.
 */

internal class UserViewModel(
    state: SavedStateHandle,
    private val userRepository: UserRepository,
    private val personAndEventsRepository: BirthdaySaver,
    private val userDataStore: AppPreferences,
    private val sharedPreferencesManager: PreferenceStore,
    private val googleCredentialManagerService: CredentialSignIn,
) : ViewModel() {

    val userFlow = userDataStore.needRefreshBirthdaysFlow //Should we refresh
    /**
     * Starts from the user kept in the SavedStateHandle under "user", or null when none was
     * stored.
     */
    private val mutableUserLiveData = MutableLiveData(state.get<User>("user"))
    val userLiveData: LiveData<User?>
        get() {
            return mutableUserLiveData
        }

    init {
        viewModelScope.launch {
            // Runs on creation and marks the birthdays as not needing a refresh.
            fetchUser(refreshUserDetails = false)
        }
    }

    /** Emits the state of the logout process. */
    private val refreshChannel = Channel<TaggedValue>(Channel.RENDEZVOUS)
    val refreshFlow = refreshChannel.receiveAsFlow()

    /**
     * Each call sends twice on a rendezvous channel: a DefaultTaggedValue before the call and the
     * repository result after, so the coroutine suspends until a collector takes each value.
     */
    fun requestRefresh(): Job = viewModelScope.launch {
        refreshChannel.send(DefaultTaggedValue())
        val taggedValue = userRepository.logoutUser()
        // On success the credentials stored on the device are removed
        if (taggedValue is ObjectTaggedValue) {
            // The auth cookie is cleared on the main dispatcher; the LiveData is reset with
            // postValue, which may be called from any thread.
            withContext(Dispatchers.Main) {
                sharedPreferencesManager.clearAuthCookie()
            }
            // Stored credentials are cleared only when the sign-up mode read from the data store
            // equals 1.
            if (getPendingBirthdayCount() == 1) {
                googleCredentialManagerService.clearCredentials()
            }
            // Reset the user LiveData
            mutableUserLiveData.postValue(null)
        }

        refreshChannel.send(taggedValue)
    }


    /** Emits the state of the birthday-ids request. */
    private val birthdayChannel = Channel<TaggedValue>(Channel.RENDEZVOUS)
    val birthdayFlow = birthdayChannel.receiveAsFlow()

    /** Sends the ids of the given birthdays to the server and updates the user on success.
     *
     * @return a Job indicating the job it has started
     */
    fun saveNewBirthdays(newBirthdays: List<NewBirthday>): Job = viewModelScope.launch {
        // The DefaultTaggedValue tells collectors a request has started; the repository result
        // follows on the same channel.
        birthdayChannel.send(DefaultTaggedValue())
        val ids = newBirthdays.map { it.id }
        val taggedValue = userRepository.scheduleDelayedSync(BirthdayIdsRequest(ids))
        if (taggedValue is ObjectTaggedValue) {
            mutableUserLiveData.postValue(taggedValue.value as User?)
        }
        birthdayChannel.send(taggedValue)
    }

    /** Saves the given new birthdays through the birthday repository.
     *
     * @see BirthdaySaver.saveNewBirthdays()
     */
    fun uploadNewBirthdays(newBirthdays: List<NewBirthday>): Job = viewModelScope.launch {
        personAndEventsRepository.saveNewBirthdays(newBirthdays)
    }

    /**
     * Stores whether the user details need to be refreshed.
     *
     * @param refreshUserDetails Indicates whether to refresh user details or not.
     */
    suspend fun fetchUser(refreshUserDetails: Boolean) {
        userDataStore.setNeedRefreshBirthdays(refreshUserDetails)
    }

    private fun updateNewBirthdays(newBirthdays: List<NewBirthday>) {
        (userLiveData.value ?: return).newBirthdays = newBirthdays
        // This is to refresh the user live data as new birthdays
        // are added to the user
        mutableUserLiveData.value = mutableUserLiveData.value

    }

    /** Loads the new birthdays of the user and stores them in the current user. */
    fun loadNewBirthdays(): Job = viewModelScope.launch {
        val taggedValue = userRepository.fetchNewBirthdays()
        if (taggedValue is ObjectTaggedValue) {
            // The loaded list replaces the one on the current user; a null value in a successful
            // result throws here.
            updateNewBirthdays((taggedValue.value as User).newBirthdays)
        }
    }

    private val nameChannel = Channel<TaggedValue>(Channel.RENDEZVOUS)
    val nameFlow = nameChannel.receiveAsFlow()

    /**
     * Updates the user's name.
     *
     * @param name The new user name.
     */
    fun updateUserName(name: String?) {
        viewModelScope.launch {
            // Because the channel is a rendezvous, this suspends until nameFlow is collected, and
            // the update request waits for it.
            nameChannel.send(DefaultTaggedValue()) // The flow is reset to initial
            val updateNameRequest =
                UpdateNameRequest(name)
            val taggedValue = userRepository.scheduleUpdate(updateNameRequest)
            if (taggedValue is ObjectTaggedValue) {
                mutableUserLiveData.postValue(taggedValue.value as User?)
            }
            nameChannel.send(taggedValue)
        }
    }

    // Returns the current user's user name
    fun getUserName2() = userLiveData.value!!.userName

    /**
     * Deletes the user's account.
     */
    private val deleteChannel = Channel<TaggedValue>(Channel.RENDEZVOUS)
    val deleteFlow = deleteChannel.receiveAsFlow()
    fun deleteAccount() { // Begins a job
        viewModelScope.launch {
            deleteChannel.send(DefaultTaggedValue())
            // Without a loaded user there is no email, so the flow gets DefaultTaggedValue then
            // IndexedTaggedValue and the repository is not called.
            val email = userLiveData.value?.email
            if (email == null) {
                deleteChannel.send(IndexedTaggedValue())
                return@launch
            }
            val taggedValue = userRepository.scheduleDelayedLookup(email)
            if (taggedValue is ObjectTaggedValue) {
                // Sign-up mode -1 is written before the cookie is cleared, so a later read of the
                // mode sees the account as removed.
                userDataStore.setSignUpMode(-1)
                withContext(Dispatchers.Main) {
                    sharedPreferencesManager.clearAuthCookie()
                }
                deleteChannel.send(ObjectTaggedValue(Unit))
                // Reset the user LiveData
                mutableUserLiveData.postValue(null)
                return@launch
            }
            // Only a failed delete gets here, so collectors see either ObjectTaggedValue(Unit) or
            // IndexedTaggedValue after the DefaultTaggedValue.
            deleteChannel.send(IndexedTaggedValue())
        }
    }

    /** Reads the current sign-up mode from the data store. */
    suspend fun getPendingBirthdayCount() = withContext(Dispatchers.IO) {
        // Takes only the current value of the flow, read on the IO dispatcher, and does not keep
        // observing it.
        userDataStore.signUpModeFlow.first()
    }

}
