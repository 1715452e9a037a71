/*
 * Builds navigation directions from the user screen. Three parameterless actions return
 * ActionOnlyNavDirections with fixed ids. The action toward the web view carries an int
 * "urlAction" and a String "myBirthdayLink" in a HashMap and copies both into a Bundle when
 * navigation asks for arguments. equals and hashCode combine both values with the action id.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.user;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class UserFragmentDirections {
    public static ActionUserFragmentToWebViewFragmentUser actionUserFragmentToWebViewFragmentUser(int i, String str) {
        // The int is boxed on storage and unboxed by every reader below; the link may be null.
        return new ActionUserFragmentToWebViewFragmentUser(i, str);
    }

    public static NavDirections actionUserFragmentFirst() {
        // These actions pass no arguments to navigation, only their ids.
        return new ActionOnlyNavDirections(2131361922);
    }

    public static NavDirections actionUserFragmentSecond() {
        return new ActionOnlyNavDirections(2131361923);
    }

    public static NavDirections actionUserFragmentThird() {
        return new ActionOnlyNavDirections(2131361924);
    }

    public static class ActionUserFragmentToWebViewFragmentUser implements NavDirections {
        private final HashMap arguments;

        @Override // NavDirections
        public int getActionId() {
            return 2131361925;
        }

        /**
         * Both keys are always stored, so the containsKey checks in getArguments and equals always
         * see them.
         */
        private ActionUserFragmentToWebViewFragmentUser(int i, String str) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.put("urlAction", Integer.valueOf(i));
            hashMap.put("myBirthdayLink", str);
        }

        @Override // NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("urlAction")) {
                // Unboxing cannot fail because the constructor always stores a non-null Integer.
                bundle.putInt("urlAction", ((Integer) this.arguments.get("urlAction")).intValue());
            }
            if (this.arguments.containsKey("myBirthdayLink")) {
                // A null link is copied into the Bundle as null.
                bundle.putString("myBirthdayLink", (String) this.arguments.get("myBirthdayLink"));
            }
            return bundle;
        }

        public int getUrlAction() {
            return ((Integer) this.arguments.get("urlAction")).intValue();
        }

        public String getMyBirthdayLink() {
            return (String) this.arguments.get("myBirthdayLink");
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionUserFragmentToWebViewFragmentUser actionUserFragmentToWebViewFragmentUser = (ActionUserFragmentToWebViewFragmentUser) obj;
            // Stops at the first mismatch: urlAction presence, then its value, then link presence;
            // the link value and action id are compared below, with a null link equal only to
            // null.
            if (this.arguments.containsKey("urlAction") != actionUserFragmentToWebViewFragmentUser.arguments.containsKey("urlAction") || getUrlAction() != actionUserFragmentToWebViewFragmentUser.getUrlAction() || this.arguments.containsKey("myBirthdayLink") != actionUserFragmentToWebViewFragmentUser.arguments.containsKey("myBirthdayLink")) {
                return false;
            }
            return (getMyBirthdayLink() == null ? actionUserFragmentToWebViewFragmentUser.getMyBirthdayLink() == null : getMyBirthdayLink().equals(actionUserFragmentToWebViewFragmentUser.getMyBirthdayLink())) && getActionId() == actionUserFragmentToWebViewFragmentUser.getActionId();
        }

        public int hashCode() {
            // Example: urlAction 2 with a null link gives ((2 + 31) * 31 + 0) * 31 + actionId =
            // 1023 * 31 + actionId = 31713 + actionId.
            return ((((getUrlAction() + 31) * 31) + (getMyBirthdayLink() != null ? getMyBirthdayLink().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ActionUserFragmentToWebViewFragmentUser(actionId=" + getActionId() + "){urlAction=" + getUrlAction() + ", myBirthdayLink=" + getMyBirthdayLink() + "}";
        }
    }
}
