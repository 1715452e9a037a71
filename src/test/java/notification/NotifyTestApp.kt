package notification

import android.app.Application
import android.app.Service
import android.content.ComponentName
import androidx.activity.ComponentActivity
import org.robolectric.Shadows.shadowOf
import app.notifications.scheduling.AlarmScheduler
import app.notifications.scheduling.DateUtils
import app.notifications.scheduling.PreferenceStore
import app.repository.advance.AdvanceNotificationRepository
import app.repository.advance.NotificationTimeRepository
import app.zodiac.ChineseZodiacResolver
import app.zodiac.WesternZodiacResolver
import com.dormerio.teo.birthdayremember.receiver.FbNotificationService
import com.dormerio.teo.birthdayremember.receiver.NotificationBroadcast
import com.dormerio.teo.birthdayremember.receiver.NotificationInAdvanceBroadcast
import com.dormerio.teo.birthdayremember.receiver.RebootReceiver
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import di.WidgetEntryPoint
import di.provider.ProvideCoreDao
import di.provider.ProvideEventDao
import di.provider.ProvidePersonDatabase
import eventdisplay.EventAndPersonDisplayMapper
import eventdisplay.EventAndPersonRepository
import eventdisplay.EventDisplayMapper
import galmenix.dao.NotificationPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import notifications.AlarmReceiverInjector
import notifications.BootReceiverInjector
import notifications.NotificationActionReceiverInjector
import notifications.NotificationServiceInjector

/**
 * The application of these tests: its component builds the program's own classes over the real
 * database, as the app's component does, and injects them through the member injectors.
 */
class NotifyTestApp : Application(), GeneratedComponentManager<Any> {
    val graph by lazy { Graph(this) }

    override fun generatedComponent(): Any = graph

    override fun onCreate() {
        super.onCreate()
        // The host activity of the Compose tests, which a device build adds from ui-test-manifest.
        shadowOf(packageManager).addActivityIfNotPresent(ComponentName(this, ComponentActivity::class.java))
    }

    class Graph(private val app: Application) : AlarmReceiverInjector, NotificationActionReceiverInjector,
        BootReceiverInjector, NotificationServiceInjector, WidgetEntryPoint,
        ServiceComponentBuilderEntryPoint, ServiceComponentBuilder, ServiceComponent, GeneratedComponent {
        internal val db = ProvidePersonDatabase.providePersonDatabase(app)
        val scope = CoroutineScope(SupervisorJob())
        val advanceRepository = AdvanceNotificationRepository(ProvideCoreDao.provideCoreDao(db), app)
        val timeRepository = NotificationTimeRepository(NotificationPreferences(app, scope))
        fun alarmScheduler() = AlarmScheduler(app, advanceRepository, timeRepository)
        fun fcmMessenger() = FcmMessenger(app, NotificationScheduler(PreferenceStore(app), app))

        override val eventAndPersonRepository = EventAndPersonRepository(
            ProvideEventDao.provideEventDao(db),
            EventAndPersonDisplayMapper(app, EventDisplayMapper(WesternZodiacResolver(), ChineseZodiacResolver()))
        )
        override val dateUtils = DateUtils(PreferenceStore(app), app)

        override fun injectNotificationBroadcast(receiver: NotificationBroadcast) {
            NotificationBroadcastInjector.injectFcmMessenger(receiver, fcmMessenger())
            NotificationBroadcastInjector.injectEventsRepository(receiver, eventAndPersonRepository)
            NotificationBroadcastInjector.injectAlarmScheduler(receiver, alarmScheduler())
        }

        override fun injectNotificationInAdvanceBroadcast(receiver: NotificationInAdvanceBroadcast) {
            NotificationInAdvanceInjector.injectFcmMessenger(receiver, fcmMessenger())
            NotificationInAdvanceInjector.injectEventsRepository(receiver, eventAndPersonRepository)
            NotificationInAdvanceInjector.injectAdvanceNotificationRepository(receiver, advanceRepository)
            NotificationInAdvanceInjector.injectAlarmScheduler(receiver, alarmScheduler())
        }

        override fun injectRebootReceiver(receiver: RebootReceiver) {
            RebootInjector.injectAlarmScheduler(receiver, alarmScheduler())
            RebootInjector.injectFcmMessenger(receiver, fcmMessenger())
        }

        override fun injectFbNotificationService(service: FbNotificationService) {
            FbNotificationServiceInjector.injectSessionManager(service, adapters.AppPreferences(app))
            FbNotificationServiceInjector.injectFcmMessenger(service, fcmMessenger())
        }

        override fun serviceComponentBuilder(): ServiceComponentBuilder = this
        override fun service(service: Service): ServiceComponentBuilder = this
        override fun build(): ServiceComponent = this
    }
}
