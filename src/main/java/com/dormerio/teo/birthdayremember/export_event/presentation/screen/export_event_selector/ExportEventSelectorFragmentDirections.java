/*
 * Builds the navigation action from the event selector to the PDF generator, carrying the chosen
 * event ids in the argument bundle; actions compare and hash by the array's contents.
 */
package com.dormerio.teo.birthdayremember.export_event.presentation.screen.export_event_selector;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

import java.util.Arrays;

public abstract class ExportEventSelectorFragmentDirections {
  @NonNull
  public static ActionExportEventSelectorFragmentToPdfGeneratorFragment actionExportEventSelectorFragmentToPdfGeneratorFragment(
      @NonNull long[] eventIds) {
    return new ActionExportEventSelectorFragmentToPdfGeneratorFragment(eventIds);
  }

  /** Opens the PDF generator with the ids of the chosen events ("eventIds"). */
  public static class ActionExportEventSelectorFragmentToPdfGeneratorFragment implements NavDirections {
    private final long[] eventIds;

    private ActionExportEventSelectorFragmentToPdfGeneratorFragment(@NonNull long[] eventIds) {
      // Java callers can still pass null despite the annotation, so the failure comes here rather
      // than at navigation.
      if (eventIds == null) {
        throw new IllegalArgumentException("Argument \"eventIds\" is marked as non-null but was passed a null value.");
      }
      // The array is kept as passed, so later changes to the caller's array show in getEventIds
      // and getArguments.
      this.eventIds = eventIds;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // The receiving screen reads the ids back under this same key.
      bundle.putLongArray("eventIds", eventIds);
      return bundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_exportEventSelectorFragment_to_pdfGeneratorFragment;
    }

    @NonNull
    public long[] getEventIds() {
      return eventIds;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionExportEventSelectorFragmentToPdfGeneratorFragment that = (ActionExportEventSelectorFragmentToPdfGeneratorFragment) object;
      return Arrays.equals(eventIds, that.eventIds);
    }

    @Override
    public int hashCode() {
      // For an empty array Arrays.hashCode gives 1, so the hash is 31 plus the action id.
      return 31 * Arrays.hashCode(eventIds) + getActionId();
    }
  }
}
