/*
 * Holds the single navigation action from the new-birthdays screen to the user screen. The factory
 * wraps a User in a NavDirections whose HashMap keeps it under "user". getArguments copies it into
 * a Bundle as a Parcelable or a Serializable, depending on User's class. equals, hashCode and
 * toString read the same map and the fixed action id.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.user;

import android.os.Bundle;
import android.os.Parcelable;

import com.dormerio.teo.birthdayremember.ui.user.api.responses.User;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class NewBirthdaysFragmentDirections {
    /**
     * Accepts a null user, which is stored and later written as a null Parcelable.
     */
    public static ActionNewBirthdaysFragmentToUserFragment actionNewBirthdaysFragmentToUserFragment(User user) {
        return new ActionNewBirthdaysFragmentToUserFragment(user);
    }

    public static class ActionNewBirthdaysFragmentToUserFragment implements NavDirections {
        private final HashMap arguments;

        @Override // NavDirections
        public int getActionId() {
            // Constant, so two instances differ only in their user.
            return 2131361907;
        }

        /**
         * Private; the key is always put, so containsKey("user") is true for every instance.
         */
        private ActionNewBirthdaysFragmentToUserFragment(User user) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.put("user", user);
        }

        @Override // NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("user")) {
                // The Parcelable or Serializable path is fixed by User's declared class, so every
                // non-null value takes the same one; null always goes through putParcelable.
                User user = (User) this.arguments.get("user");
                // Falls back to Serializable when User is not Parcelable
                if (Parcelable.class.isAssignableFrom(User.class) || user == null) {
                    bundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
                } else {
                    if (!Serializable.class.isAssignableFrom(User.class)) {
                        // Fails on every non-null call when User supports neither interface.
                        throw new UnsupportedOperationException(User.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle.putSerializable("user", (Serializable) Serializable.class.cast(user));
                }
            }
            return bundle;
        }

        public User getUser() {
            return (User) this.arguments.get("user");
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionNewBirthdaysFragmentToUserFragment actionNewBirthdaysFragmentToUserFragment = (ActionNewBirthdaysFragmentToUserFragment) obj;
            // Always equal here because the constructor always stores the key; the user values and
            // action ids decide the result.
            if (this.arguments.containsKey("user") != actionNewBirthdaysFragmentToUserFragment.arguments.containsKey("user")) {
                return false;
            }
            return (getUser() == null ? actionNewBirthdaysFragmentToUserFragment.getUser() == null : getUser().equals(actionNewBirthdaysFragmentToUserFragment.getUser())) && getActionId() == actionNewBirthdaysFragmentToUserFragment.getActionId();
        }

        public int hashCode() {
            // A null user hashes to (0 + 31) * 31 + actionId = 961 + actionId; int overflow wraps
            // silently.
            return (((getUser() != null ? getUser().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionNewBirthdaysFragmentToUserFragment(actionId=" + getActionId() + "){user=" + getUser() + "}";
        }
    }
}
