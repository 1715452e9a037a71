/*
 * Copies the data sheet's arguments out of a navigation Bundle into an immutable holder. personId
 * is required, and its absence throws IllegalArgumentException, while a missing shouldShowAds
 * reads as true.
 */
package datasheet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The data sheet's navigation arguments: the person to show and whether leaving may show an ad.
 */
public class DataSheetArgs implements NavArgs {
  private final long personId;

  private final boolean shouldShowAds;

  private DataSheetArgs(long personId, boolean shouldShowAds) {
    this.personId = personId;
    this.shouldShowAds = shouldShowAds;
  }

  @NonNull
  public static DataSheetArgs fromBundle(@NonNull Bundle bundle) {
    // Setting the class loader before any read lets the Bundle unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(DataSheetArgs.class.getClassLoader());
    if (!bundle.containsKey("personId")) {
      throw new IllegalArgumentException("Required argument \"personId\" is missing and does not have an android:defaultValue");
    }
    return new DataSheetArgs(bundle.getLong("personId"), bundle.getBoolean("shouldShowAds", true));
  }

  public long getPersonId() {
    return personId;
  }

  public boolean getShouldShowAds() {
    return shouldShowAds;
  }
}
