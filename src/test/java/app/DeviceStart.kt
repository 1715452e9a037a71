/*
 * Prepares the process before an activity starts. It starts the account and Drive servers once,
 * points the app's base URL property at the account server, and registers the Firebase sessions
 * service and init provider with Robolectric. Server state lives in this object, so every test in
 * the process shares it.
 */
package app

import accountserver.AccountServer
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.user.repository.ApiClient
import com.google.firebase.provider.FirebaseInitProvider
import driveserver.DriveServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What a device and the network have running before the app starts: the manifest's Firebase
 * provider and its session service, and the stand-in account and Drive servers the settings point at.
 */
object DeviceStart {
    /**
     * Null until the first start(); accountServer reads it with !!, so it may only be read after
     * start().
     */
    private var servers: Pair<AccountServer, DriveServer>? = null
    private var accountUrl: String? = null

    /** The stand-in account server the app talks to. */
    val accountServer get() = servers!!.first

    fun start() {
        // Only the first call starts servers; later calls reuse them and redo the property,
        // service and provider set-up.
        if (servers == null) {
            val account = AccountServer()
            val drive = DriveServer()
            accountUrl = account.start()
            System.setProperty(DriveServer.ROOT_URL_PROPERTY, drive.start())
            servers = account to drive
        }
        // Tests below the screen point the app at servers of their own: point it back here.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, accountUrl!!)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Firebase Sessions binds this service when an activity comes to the foreground; the device
        // runs it, so it answers here too.
        @Suppress("UNCHECKED_CAST")
        val sessions = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<Service>
        // The binder of the created service goes to the shadow application, so a bindService call
        // for this component receives it.
        val service = Robolectric.buildService(sessions).create().get()
        val binder = service.onBind(Intent(app, sessions))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, sessions), binder)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }
}
