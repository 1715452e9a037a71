/*
 * Handles incoming push messages: a message whose data holds a "name" entry shows a name
 * notification and flags birthdays for refresh, while any other message is shown from its
 * notification title and body.
 */
package com.dormerio.teo.birthdayremember.receiver

import notifications.BaseMessagingService
import notification.FcmMessenger
import adapters.AppPreferences
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FbNotificationService : BaseMessagingService() {
    @Inject
    lateinit var notificationsHelper: FcmMessenger

    @Inject
    lateinit var userDataStore: AppPreferences

    /**
     * The supervisor job ties the IO scope to the service's lifetime, and onDestroy cancels it, so
     * a preference write still pending at that point is dropped.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onDestroy() {
        super.onDestroy()

        job.cancel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.containsKey("name")) {
            notificationsHelper.showNameNotification(remoteMessage.data["name"])
            scope.launch {
                userDataStore.setNeedRefreshBirthdays(true)
            }

        } else {
            // A message with neither a "name" entry nor a notification payload shows nothing, and
            // a missing title or body becomes an empty string.
            remoteMessage.notification?.let {
                notificationsHelper.showNotification(it.title ?: "", it.body ?: "")
            }
        }
    }
}
