/*
 * Abstract type joining the BirthdayReminder injector, the boot, alarm and notification-action
 * receiver injectors and the widget entry point with Hilt's entry points for the fragment context
 * fix, activity-retained component building and service component building. A single
 * implementation therefore serves all of these.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import di.WidgetEntryPoint;

import notifications.BootReceiverInjector;

import notifications.AlarmReceiverInjector;

import notifications.NotificationActionReceiverInjector;

public abstract class ViewModelComponent implements
        BirthdayReminderInjector,
        BootReceiverInjector,
        AlarmReceiverInjector,
        NotificationActionReceiverInjector,
        WidgetEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
