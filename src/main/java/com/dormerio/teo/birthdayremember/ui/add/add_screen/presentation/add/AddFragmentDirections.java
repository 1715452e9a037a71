package com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Builds the two navigation requests the add screen can send: one to the event-selection bottom
 * sheet with the ids of events already shown, and one to the avatar bottom sheet with the selected
 * photo string. Each action keeps its single argument in a map keyed by name, copies it into a
 * Bundle for the destination and reports the navigation id it belongs to; equals and hashCode are
 * based on that argument and id.
 */
public abstract class AddFragmentDirections {
  @NonNull
  public static ActionToSelectEventBottomSheet actionAddFragmentToSelectEventBottomSheet(
      @NonNull long[] eventDisplayed) {
    return new ActionToSelectEventBottomSheet(eventDisplayed);
  }

  @NonNull
  public static ActionToAvatarBottomSheet actionAddFragmentToAvatarBottomSheet(
      @NonNull String selectedPhoto) {
    return new ActionToAvatarBottomSheet(selectedPhoto);
  }

  public static class ActionToSelectEventBottomSheet implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToSelectEventBottomSheet(@NonNull long[] eventDisplayed) {
      if (eventDisplayed == null) {
        throw new IllegalArgumentException("Argument \"eventDisplayed\" is marked as non-null but was passed a null value.");
      }
      // The array is kept as passed, not copied.
      this.arguments.put("eventDisplayed", eventDisplayed);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Always true after construction; an empty array is still written, so the sheet receives an
      // empty array rather than no value.
      if (arguments.containsKey("eventDisplayed")) {
        long[] eventDisplayed = (long[]) arguments.get("eventDisplayed");
        __outBundle.putLongArray("eventDisplayed", eventDisplayed);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_addFragment_to_selectEventBottomSheet;
    }

    @NonNull
    public long[] getEventDisplayed() {
      return (long[]) arguments.get("eventDisplayed");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToSelectEventBottomSheet that = (ActionToSelectEventBottomSheet) object;
      // Equality checks, in order, that both hold the key, that the values match and that the ids
      // match; the first mismatch returns false.
      if (arguments.containsKey("eventDisplayed") != that.arguments.containsKey("eventDisplayed")) {
        return false;
      }
      if (getEventDisplayed() != null ? !getEventDisplayed().equals(that.getEventDisplayed()) : that.getEventDisplayed() != null) {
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
      // Arrays.hashCode hashes the elements, so equal contents hash alike; for the array {7} it
      // gives 31*1+7 = 38, result becomes 31+38 = 69, then 31*69 + actionId = 2139 + actionId.
      result = 31 * result + Arrays.hashCode(getEventDisplayed());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddFragmentToSelectEventBottomSheet(actionId=" + getActionId() + "){"
          + "eventDisplayed=" + getEventDisplayed()
          + "}";
    }
  }

  public static class ActionToAvatarBottomSheet implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToAvatarBottomSheet(@NonNull String selectedPhoto) {
      // Same runtime null check as the event action, here for the photo string.
      if (selectedPhoto == null) {
        throw new IllegalArgumentException("Argument \"selectedPhoto\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedPhoto", selectedPhoto);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("selectedPhoto")) {
        String selectedPhoto = (String) arguments.get("selectedPhoto");
        __outBundle.putString("selectedPhoto", selectedPhoto);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_addFragment_to_avatarBottomSheet;
    }

    @NonNull
    public String getSelectedPhoto() {
      return (String) arguments.get("selectedPhoto");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToAvatarBottomSheet that = (ActionToAvatarBottomSheet) object;
      if (arguments.containsKey("selectedPhoto") != that.arguments.containsKey("selectedPhoto")) {
        return false;
      }
      if (getSelectedPhoto() != null ? !getSelectedPhoto().equals(that.getSelectedPhoto()) : that.getSelectedPhoto() != null) {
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
      // The constructor rules out null, so the zero branch is never taken; the id is then mixed in
      // with multiplier 31 as in the event action.
      result = 31 * result + (getSelectedPhoto() != null ? getSelectedPhoto().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddFragmentToAvatarBottomSheet(actionId=" + getActionId() + "){"
          + "selectedPhoto=" + getSelectedPhoto()
          + "}";
    }
  }
}
