/*
 * Declares save, delete and observe operations over AdvanceNotification records keyed by a long
 * id; save and delete also take a continuation argument.
 */
package app.data.source;

import Ua.d_2;

import app.notification.AdvanceNotification;

import ua.e_2;

public interface AdvanceNotificationRepository {
    public abstract Object deletePerson(long id, e_2 continuation);
    public abstract d_2 observePerson(long id);
    public abstract d_2 observePersons();
    public abstract Object savePerson(AdvanceNotification advanceNotification, e_2 continuation);

}
