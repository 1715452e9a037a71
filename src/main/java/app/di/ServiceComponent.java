/*
 * Abstract type combining the notification service injector with Hilt's service component
 * interface.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import notifications.NotificationServiceInjector;

public abstract class ServiceComponent implements
        NotificationServiceInjector,
        dagger.hilt.android.components.ServiceComponent,
        GeneratedComponent {
}
