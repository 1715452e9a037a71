/*
 * Its one method, injectRebootReceiver, fills the receiver's fields from the component that
 * implements it.
 */
package notifications;

import com.dormerio.teo.birthdayremember.receiver.RebootReceiver;

/**
 * Injects RebootReceiver, the boot and update receiver. The application component implements it.
 */
public interface BootReceiverInjector {
    void injectRebootReceiver(RebootReceiver receiver);
}
