/*
 * Holds the signed-in user as LiveData, seeded from the saved state, and runs logout, rename,
 * birthday sync and account deletion against the repository. Each of these operations has its own
 * Channel, exposed as a Flow, which first receives a LoadingResult and then the final result. A
 * successful result updates or clears the shared user LiveData.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerio.teo.birthdayremember.ui.user.api.responses.NewBirthday
import com.dormerio.teo.birthdayremember.ui.user.api.responses.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import persons.PersonAndEventsRepository
import preferences.SharedPreferencesManager
import userapi.UserRepository
import userapi.UserResult
import userrequests.NewBirthdaysRequest
import userrequests.UserNameRequest
import userstore.UserDataStore

class UserViewModel(
    state: SavedStateHandle,
    private val userRepository: UserRepository,
    private val personAndEventsRepository: PersonAndEventsRepository,
    private val userDataStore: UserDataStore,
    private val sharedPreferencesManager: SharedPreferencesManager
): ViewModel() {

    /**
     * Store-backed stream that is separate from userLiveData; changes to one are not copied into
     * the other.
     */
    val userDataFlow = userDataStore.observeUserData()

    /**
     * Starts as whatever the saved state holds under "user", which may be null.
     */
    private val userLiveData = MutableLiveData(state.get<User>("user"))
    val userData : LiveData<*>
        get() = userLiveData

    /**
     * Throws when no user is loaded, for example after logout has posted null.
     */
    val userName2
        get() = (userData.value!! as User).userName

    init{
        // Runs once at creation and skips new birthdays; the returned value is discarded.
        viewModelScope.launch {
                loadUserData(false)
        }
    }


    /**
     * Unbuffered channel: each send suspends until a collector receives it, and receiveAsFlow
     * hands each result to only one collector.
     */
    private val userLoadChannel = Channel<UserResult<*>>()
    val userLoadFlow = userLoadChannel.receiveAsFlow()
    /**
     * Despite the name, this calls logout; on success it clears preferences and the user before
     * the result is sent.
     */
    fun refreshUser() = viewModelScope.launch {
        userLoadChannel.send(UserResult.LoadingResult())
        val result = userRepository.logout()
        if (result is UserResult.SuccessResult) {
            // preferences are cleared on the main thread
            withContext(Dispatchers.Main) {
                sharedPreferencesManager.clear()
            }

            userLiveData.postValue(null)
        }
        userLoadChannel.send(result)
    }


    private val userNameChannel = Channel<UserResult<*>>()
    val userNameFlow = userNameChannel.receiveAsFlow()
    fun updateUserName(userName : String?) {
        viewModelScope.launch {
            userNameChannel.send(UserResult.LoadingResult())
            val result = userRepository.updateUserName(UserNameRequest(userName))
            if (result is UserResult.SuccessResult) {
                // The returned user replaces the current one.
                userLiveData.postValue(result.data)
            }
            userNameChannel.send(result)
        }
    }


    private val newBirthdaysChannel = Channel<UserResult<*>>()
    val newBirthdaysFlow = newBirthdaysChannel.receiveAsFlow()
    fun syncNewBirthdays(newBirthdays : List<NewBirthday>) = viewModelScope.launch {
        newBirthdaysChannel.send(UserResult.LoadingResult())
        // Only ids are sent, so birthdays with ids 4, 7 and 9 become a request for [4, 7, 9].
        val ids = newBirthdays.map{ it.id }
        val result = userRepository.syncNewBirthdays(NewBirthdaysRequest(ids))
        if (result is UserResult.SuccessResult) {
            userLiveData.postValue(result.data)
        }
        newBirthdaysChannel.send(result)
    }

    fun insertNewBirthdays(newBirthdays: List<NewBirthday>) =
        viewModelScope.launch {
            // Stores the birthdays locally only; the server is not told.
            personAndEventsRepository.insertNewBirthdays(newBirthdays)
        }

    private fun updateNewBirthdays(newBirthdays : List<NewBirthday>) {
        // Nothing is changed while no user is loaded, for example after logout or account
        // deletion has posted null.
        val user = userLiveData.value ?: return
        // Mutates the existing User object in place, so any holder of this reference sees the
        // change.
        user.newBirthdays = newBirthdays
        // reassign the same value so that observers are notified
        userLiveData.setValue(userLiveData.value)
    }

    /**
     * Only newBirthdays is taken from the fetched user, and failures are silently dropped;
     * setValue works here because viewModelScope resumes on the main dispatcher.
     */
    fun fetchUser() = viewModelScope.launch {
        val result = userRepository.fetchUser()
        if (result is UserResult.SuccessResult) {
            updateNewBirthdays((result.data!! as User).newBirthdays)
        }
    }

    private val accountChannel = Channel<UserResult<*>>()
    val accountFlow = accountChannel.receiveAsFlow()
    fun deleteAccount() {
        viewModelScope.launch {
            accountChannel.send(UserResult.LoadingResult())
            val user = userLiveData.value
            val email = user?.email

            // Without a loaded user or email, the repository is never called.
            if (email == null) {
                accountChannel.send(UserResult.ErrorResult())
                return@launch
            }
            val result = userRepository.deleteAccount(email)
            if (result is UserResult.SuccessResult) {
                // Overwrites the stored user id with -1.
                userDataStore.saveUserId(-1)

                withContext(Dispatchers.Main) {
                    sharedPreferencesManager.clear()
                }
                // Sends Unit rather than the repository data, and does so before the user is
                // cleared.
                accountChannel.send(UserResult.SuccessResult(Unit))
                userLiveData.postValue(null)
                return@launch
            }
            accountChannel.send(UserResult.ErrorResult())
        }
    }

    suspend fun loadUserData(includeNewBirthdays: Boolean) = userDataStore.loadUserData(includeNewBirthdays)
    /**
     * Takes only the first emission, read on the IO dispatcher.
     */
    suspend fun readFirstUserData() = withContext(Dispatchers.IO) {
        userDataStore.readUserData().first()
    }
}
