/*
 * Describes the navigation from the complete-registration screen to the user screen, carrying one
 * User argument. The factory stores the user in an untyped map. getArguments puts it in a Bundle
 * as Parcelable or Serializable, depending on which interface the User class implements. equals
 * and hashCode treat a null user as a valid value.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration;

import android.os.Bundle;
import android.os.Parcelable;

import com.dormerio.teo.birthdayremember.R;
import com.dormerio.teo.birthdayremember.ui.user.api.responses.User;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class CompleteRegistrationFragmentDirections {
  public static ActionCompleteRegistrationFragmentToUserFragment actionCompleteRegistrationFragmentToUserFragment(
      User user) {
    return new ActionCompleteRegistrationFragmentToUserFragment(user);
  }

  public static class ActionCompleteRegistrationFragmentToUserFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. The constructor always puts the user key, even when the user
     * is null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCompleteRegistrationFragmentToUserFragment(User user) {
      this.arguments.put("user", user);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("user")) {
        User user = (User) arguments.get("user");
        // The test is on the User class, not the instance, so the branch is fixed by User's type.
        // A null user always goes in as a null Parcelable, whatever that type is.
        if (Parcelable.class.isAssignableFrom(User.class) || user == null) {
          __outBundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(User.class)) {
          // Used only when User is not Parcelable but is Serializable and the user is non-null.
          __outBundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
        } else {
          // Reached only with a non-null user whose class implements neither interface. Building
          // the action still succeeds; the error surfaces only when the arguments are read.
          throw new UnsupportedOperationException(User.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_completeRegistrationFragment_to_userFragment;
    }

    @SuppressWarnings("unchecked")
    public User getUser() {
      return (User) arguments.get("user");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCompleteRegistrationFragmentToUserFragment that = (ActionCompleteRegistrationFragmentToUserFragment) object;
      if (arguments.containsKey("user") != that.arguments.containsKey("user")) {
        return false;
      }
      // Null-safe comparison: two null users match, null against non-null does not, and otherwise
      // User.equals decides.
      if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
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
      // A null user adds 0, so its hash depends only on the action id.
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCompleteRegistrationFragmentToUserFragment(actionId=" + getActionId() + "){"
          + "user=" + getUser()
          + "}";
    }
  }
}
