/*
 * Static factories for the navigation actions leaving the notifications screen. The
 * notify-in-advance action and the plain web-view action carry no arguments and use
 * ActionOnlyNavDirections. The web-view action with a URL returns a value object whose arguments
 * sit in a map and are copied into a Bundle when navigation calls getArguments. Its equals and
 * hashCode cover the arguments and the action id, so actions built from equal inputs compare
 * equal.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.presentation.notifications_main;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

import java.util.HashMap;

public abstract class NotificationsMainFragmentDirections {
    @NonNull
    public static NotificationsToWebViewAction actionToWebViewWithUrlAction(int urlAction) {
        return new NotificationsToWebViewAction(urlAction);
    }

    @NonNull
    public static NavDirections actionToNotifyInAdvance() {
        return new ActionOnlyNavDirections(R.id.action_NotificationFragment_to_NotifyAdvanceFragment);
    }

    @NonNull
    public static NavDirections actionToWebView() {
        return new ActionOnlyNavDirections(R.id.action_notifications_to_web_view);
    }

    @SuppressWarnings("unused")
    public static class NotificationsToWebViewAction implements NavDirections {
        /**
         * Raw map from argument name to value. A key being present means the argument is set,
         * which getArguments and equals both check.
         */
        private final HashMap arguments = new HashMap();

        private NotificationsToWebViewAction(int urlAction) {
            // urlAction is always stored here, so the unboxing in getUrlAction never meets a
            // missing entry.
            arguments.put("urlAction", urlAction);
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Only arguments present in the map are copied, and urlAction always is, so the bundle
            // always has it as an int.
            if (arguments.containsKey("urlAction")) {
                int urlAction = (Integer) arguments.get("urlAction");
                __outBundle.putInt("urlAction", urlAction);
            }
            // The bundle always gets a myBirthdayLink key, holding null when the map has no entry,
            // so the receiving screen never finds the key missing.
            if (arguments.containsKey("myBirthdayLink")) {
                String myBirthdayLink = (String) arguments.get("myBirthdayLink");
                __outBundle.putString("myBirthdayLink", myBirthdayLink);
            } else {
                __outBundle.putString("myBirthdayLink", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_NotificationFragment_to_WebViewFragmentPreferences;
        }

        @SuppressLint("SwitchIntDef")
        public int getUrlAction() {
            return (int) arguments.get("urlAction");
        }

        @Nullable
        public String getMyBirthdayLink() {
            // Yields null both for an absent key and for a stored null.
            return (String) arguments.get("myBirthdayLink");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NotificationsToWebViewAction that = (NotificationsToWebViewAction) object;
            // Key presence is compared before values, so an argument that was never set differs
            // from one set to null.
            if (arguments.containsKey("urlAction") != that.arguments.containsKey("urlAction")) {
                return false;
            }
            if (getUrlAction() != that.getUrlAction()) {
                return false;
            }
            if (arguments.containsKey("myBirthdayLink") != that.arguments.containsKey("myBirthdayLink")) {
                return false;
            }
            // Null-safe: two null links are equal, and a null link never equals a non-null one.
            if (getMyBirthdayLink() != null ? !getMyBirthdayLink().equals(that.getMyBirthdayLink()) : that.getMyBirthdayLink() != null) {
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
            // Worked example with urlAction 5 and no link: 31*1+5 gives 36, 36*31+0 gives 1116,
            // then 1116*31 plus the action id. Int overflow wraps.
            result = 31 * result + getUrlAction();
            result = 31 * result + (getMyBirthdayLink() != null ? getMyBirthdayLink().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNotificationFragmentToWebViewFragmentPreferences(actionId=" + getActionId() + "){"
                    + "urlAction=" + getUrlAction()
                    + ", myBirthdayLink=" + getMyBirthdayLink()
                    + "}";
        }
    }
}
