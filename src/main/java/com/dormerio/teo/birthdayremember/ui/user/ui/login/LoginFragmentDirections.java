/*
 * Builds the navigation directions used when leaving the login screen. The two parameterless
 * actions return ActionOnlyNavDirections with fixed ids. The user action keeps its User in a
 * HashMap and turns it into a Bundle under the key "user" only when navigation asks for arguments.
 * Its equals and hashCode compare the user and action id, so two directions built from equal users
 * are equal.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.login;

import android.os.Bundle;
import android.os.Parcelable;

import com.dormerio.teo.birthdayremember.ui.user.api.responses.User;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class LoginFragmentDirections {
    public static ActionLoginFragmentToUserFragment actionLoginFragmentToUserFragment(User user) {
        return new ActionLoginFragmentToUserFragment(user);
    }

    public static NavDirections actionLoginFragmentFirst() {
        // Carries no arguments; navigation receives only this fixed action id.
        return new ActionOnlyNavDirections(2131361898);
    }

    public static NavDirections actionLoginFragmentSecond() {
        return new ActionOnlyNavDirections(2131361899);
    }

    public static class ActionLoginFragmentToUserFragment implements NavDirections {
        private final HashMap arguments;

        @Override // NavDirections
        public int getActionId() {
            return 2131361901;
        }

        /**
         * Private, so instances come only from the factory method; the "user" key is stored even
         * for a null user, so it is always present.
         */
        private ActionLoginFragmentToUserFragment(User user) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.put("user", user);
        }

        @Override // NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("user")) {
                // The branch is picked by User's declared class, not the runtime object, so every
                // non-null user takes the same path.
                User user = (User) this.arguments.get("user");
                // Falls back to Serializable when User is not Parcelable
                if (Parcelable.class.isAssignableFrom(User.class) || user == null) {
                    // A null user always lands here and is stored as a null Parcelable.
                    bundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
                } else {
                    if (!Serializable.class.isAssignableFrom(User.class)) {
                        // Reached only when User is neither Parcelable nor Serializable; this
                        // fails on every non-null call.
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
            ActionLoginFragmentToUserFragment actionLoginFragmentToUserFragment = (ActionLoginFragmentToUserFragment) obj;
            // Key presence must match before the values are compared; the action id is compared
            // last.
            if (this.arguments.containsKey("user") != actionLoginFragmentToUserFragment.arguments.containsKey("user")) {
                return false;
            }
            return (getUser() == null ? actionLoginFragmentToUserFragment.getUser() == null : getUser().equals(actionLoginFragmentToUserFragment.getUser())) && getActionId() == actionLoginFragmentToUserFragment.getActionId();
        }

        public int hashCode() {
            // For a null user the result is (0 + 31) * 31 + actionId = 961 + actionId; larger user
            // hashes may overflow and wrap, which is harmless here.
            return (((getUser() != null ? getUser().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionLoginFragmentToUserFragment(actionId=" + getActionId() + "){user=" + getUser() + "}";
        }
    }
}
