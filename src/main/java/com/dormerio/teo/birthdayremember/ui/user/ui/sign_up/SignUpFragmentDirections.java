/*
 * Creates navigation directions leaving the sign-up screen. The parameterless action is an
 * ActionOnlyNavDirections with a fixed id. The user action stores its User in a HashMap and writes
 * it into a Bundle under "user" when getArguments is called, as a Parcelable or a Serializable.
 * equals, hashCode and toString all read from that map together with the fixed action id.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.sign_up;

import android.os.Bundle;
import android.os.Parcelable;

import com.dormerio.teo.birthdayremember.ui.user.api.responses.User;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class SignUpFragmentDirections {
    public static ActionSignUpFragmentToUserFragment actionSignUpFragmentToUserFragment(User user) {
        return new ActionSignUpFragmentToUserFragment(user);
    }

    public static NavDirections actionSignUpFragmentFirst() {
        // No arguments are attached; only the action id reaches navigation.
        return new ActionOnlyNavDirections(2131361918);
    }

    public static class ActionSignUpFragmentToUserFragment implements NavDirections {
        private final HashMap arguments;

        @Override // NavDirections
        public int getActionId() {
            return 2131361920;
        }

        /**
         * Only reachable through the static factory; the "user" key is added even when user is
         * null, so getArguments always writes it.
         */
        private ActionSignUpFragmentToUserFragment(User user) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.put("user", user);
        }

        @Override // NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("user")) {
                // Whether Parcelable or Serializable is used depends on User's class, so the path
                // is the same for every non-null user.
                User user = (User) this.arguments.get("user");
                // Falls back to Serializable when User is not Parcelable
                if (Parcelable.class.isAssignableFrom(User.class) || user == null) {
                    // Also taken for a null user, which is stored under "user" as null.
                    bundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
                } else {
                    if (!Serializable.class.isAssignableFrom(User.class)) {
                        // Thrown whenever a non-null user's class supports neither interface.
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
            ActionSignUpFragmentToUserFragment actionSignUpFragmentToUserFragment = (ActionSignUpFragmentToUserFragment) obj;
            // Key presence is compared first, then the user values with null equal to null, then
            // the action ids.
            if (this.arguments.containsKey("user") != actionSignUpFragmentToUserFragment.arguments.containsKey("user")) {
                return false;
            }
            return (getUser() == null ? actionSignUpFragmentToUserFragment.getUser() == null : getUser().equals(actionSignUpFragmentToUserFragment.getUser())) && getActionId() == actionSignUpFragmentToUserFragment.getActionId();
        }

        public int hashCode() {
            // Example: a null user gives (0 + 31) * 31 + actionId = 961 + actionId; overflow just
            // wraps.
            return (((getUser() != null ? getUser().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionSignUpFragmentToUserFragment(actionId=" + getActionId() + "){user=" + getUser() + "}";
        }
    }
}
