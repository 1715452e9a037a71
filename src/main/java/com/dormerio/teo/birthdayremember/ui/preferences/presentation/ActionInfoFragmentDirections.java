/*
 * Static factories for the navigation actions that leave the action-info screen. Two of them take
 * no arguments and return ActionOnlyNavDirections. The web-view action returns a value object that
 * keeps its arguments in a map and copies them into a Bundle when navigation calls getArguments.
 * Equality and hashing cover both arguments and the action id, so two actions made with the same
 * urlAction compare equal.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.presentation;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

import java.util.HashMap;

public abstract class ActionInfoFragmentDirections {
    @NonNull
    public static ActionInfoToWebViewAction actionToWebViewWithUrlAction(int urlAction) {
        return new ActionInfoToWebViewAction(urlAction);
    }

    @NonNull
    public static NavDirections actionToWebView() {
        return new ActionOnlyNavDirections(R.id.action_to_web_view);
    }

    @NonNull
    public static NavDirections actionInfoFragmentToAttributionFragment() {
        return new ActionOnlyNavDirections(R.id.action_infoFragment_to_attributionFragment);
    }

    @SuppressWarnings("unused")
    public static class ActionInfoToWebViewAction implements NavDirections {
        /**
         * Raw map keyed by argument name. Whether a key is present marks the argument as set, and
         * both getArguments and equals test that.
         */
        private final HashMap arguments = new HashMap();

        private ActionInfoToWebViewAction(int urlAction) {
            // The constructor always stores urlAction, so getUrlAction can unbox it without ever
            // meeting a missing key.
            arguments.put("urlAction", urlAction);
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Only keys present in the map are copied. urlAction is always present, so the bundle
            // always holds it as an int.
            if (arguments.containsKey("urlAction")) {
                int urlAction = (Integer) arguments.get("urlAction");
                __outBundle.putInt("urlAction", urlAction);
            }
            // myBirthdayLink is always written to the bundle, as null when the map has no entry,
            // so the destination receives the key in both cases.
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
            return R.id.action_ActionInfoFragment_to_WebViewFragmentPreferences;
        }

        @SuppressLint("SwitchIntDef")
        public int getUrlAction() {
            return (int) arguments.get("urlAction");
        }

        @Nullable
        public String getMyBirthdayLink() {
            // Returns null both when the key is absent and when null was stored under it.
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
            ActionInfoToWebViewAction that = (ActionInfoToWebViewAction) object;
            // Key presence is compared before values, so an unset argument and one set to null are
            // kept apart.
            if (arguments.containsKey("urlAction") != that.arguments.containsKey("urlAction")) {
                return false;
            }
            if (getUrlAction() != that.getUrlAction()) {
                return false;
            }
            if (arguments.containsKey("myBirthdayLink") != that.arguments.containsKey("myBirthdayLink")) {
                return false;
            }
            // Null-safe comparison, under which two null links count as equal.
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
            // Example with urlAction 2 and no link: 31*1+2 gives 33, then 33*31+0 gives 1023, then
            // 1023*31 plus the action id. Int arithmetic wraps on overflow.
            result = 31 * result + getUrlAction();
            result = 31 * result + (getMyBirthdayLink() != null ? getMyBirthdayLink().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionInfoFragmentToWebViewFragmentPreferences(actionId=" + getActionId() + "){"
                    + "urlAction=" + getUrlAction()
                    + ", myBirthdayLink=" + getMyBirthdayLink()
                    + "}";
        }
    }
}
