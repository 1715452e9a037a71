package app.di;

import notifications.NotificationServiceInjector;

/**
 * Groups the notification service injector with the service-level interfaces.
 */
public abstract class ServiceComponent implements
        NotificationServiceInjector,
        Y9.d_2,
        fa.a_2 {
}
