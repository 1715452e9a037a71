/*
 * Describes the single Navigation action from the custom events screen to the add-custom-event
 * bottom sheet. It carries an optional eventTypeId, which is set through a chaining setter.
 * getArguments turns the map into a Bundle for the destination, and equals, hashCode and toString
 * read the same argument together with the action id.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.custom_event;

import android.os.Bundle;

import com.dormerio.teo.birthdayremember.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class CustomEventDirections {
  public static ActionToAddCustomEvents actionToAddCustomEvents() {
    return new ActionToAddCustomEvents();
  }

  public static class ActionToAddCustomEvents implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToAddCustomEvents() {
    }

    @SuppressWarnings("unchecked")
    public ActionToAddCustomEvents setEventTypeId(long eventTypeId) {
        this.arguments.put("eventTypeId", eventTypeId);
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("eventTypeId")) {
          long eventTypeId = (Long) arguments.get("eventTypeId");
          __result.putLong("eventTypeId", eventTypeId);
        } else {
          // When no id was set, the destination still receives the eventTypeId key, with the value
          // 0.
          __result.putLong("eventTypeId", 0);
        }
        return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_customEventsFragment_to_addCustomEventsBottomSheet;
    }

    @SuppressWarnings("unchecked")
    public long getEventTypeId() {
      return (long) arguments.get("eventTypeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToAddCustomEvents that = (ActionToAddCustomEvents) object;
      // Presence is compared first, so an action with the id set never equals one without it.
      if (arguments.containsKey("eventTypeId") != that.arguments.containsKey("eventTypeId")) {
        return false;
      }
      if (getEventTypeId() != that.getEventTypeId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes the 64-bit id into an int the same way Long.hashCode does; an id of 3 gives 31*1+3 =
      // 34 before the action id is added.
      result = 31 * result + (int)(getEventTypeId() ^ (getEventTypeId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCustomEventsFragmentToAddCustomEventsBottomSheet(actionId=" + getActionId() + "){"
          + "eventTypeId=" + getEventTypeId()
          + "}";
    }
  }
}
