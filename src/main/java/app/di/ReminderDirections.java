/*
 * Factory methods for navigation directions. Most return an ActionOnlyNavDirections carrying only
 * an action id, while three return custom NavDirections classes that also carry arguments. Each
 * custom class keeps its arguments in a HashMap keyed by argument name and copies them into a
 * fresh Bundle in getArguments. Its equals, hashCode and toString are built from those arguments
 * plus its fixed action id.
 */
package app.di;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

public abstract class ReminderDirections {

  /**
   * Each argument-free direction wraps a fixed action id; the navigation graph, not this class,
   * resolves which destination it leads to.
   */
  public static NavDirections actionGlobalNavPreferences() {
    return new ActionOnlyNavDirections(2131361876);
  }

  public static NavDirections actionToAbout() {
    return new ActionOnlyNavDirections(2131361877);
  }

  public static NavDirections actionToHelp() {
    return new ActionOnlyNavDirections(2131361878);
  }

  /**
   * Both arguments are required and stored boxed; getArguments on the result turns them into
   * Bundle entries.
   */
  public static DataSheetFragmentAction actionGlobalDataSheetFragment(long personId, boolean shouldShowAds) {
    return new DataSheetFragmentAction(personId, shouldShowAds);
  }

  public static NavDirections actionGlobalContactFormFragment() {
    return new ActionOnlyNavDirections(2131361880);
  }

  public static NavDirections actionGlobalImportContactsFragment() {
    return new ActionOnlyNavDirections(2131361881);
  }

  public static NavDirections actionGlobalNavExport() {
    return new ActionOnlyNavDirections(2131361882);
  }

  public static NavDirections actionGlobalHomeFragment() {
    return new ActionOnlyNavDirections(2131361885);
  }

  public static NavDirections actionToPrivacy() {
    return new ActionOnlyNavDirections(2131361888);
  }

  public static NavDirections actionToTheme() {
    return new ActionOnlyNavDirections(2131361886);
  }

  public static NavDirections actionToNotifications() {
    return new ActionOnlyNavDirections(2131361889);
  }

  public static NavDirections actionGlobalCalendarFragment() {
    // These pass R.id constants rather than literal ints; ActionOnlyNavDirections treats both the
    // same way.
    return new ActionOnlyNavDirections(R.id.action_global_calendar);
  }

  public static NavDirections actionGlobalGroupsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_groups);
  }

  public static NavDirections actionGlobalNavCustomEvents() {
    return new ActionOnlyNavDirections(R.id.action_global_custom_events);
  }

  public static NavDirections actionGlobalNavElbeNia() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_elbe_nia);
  }

  /**
   * A null premiumOpenFrom makes the constructor throw IllegalArgumentException, so the factory
   * never returns an object without it.
   */
  public static PremiumFragmentAction actionGlobalPremiumFragment(String premiumOpenFrom) {
    return new PremiumFragmentAction(premiumOpenFrom);
  }

  public static NavDirections actionGlobalBackupFragment() {
    return new ActionOnlyNavDirections(2131361891);
  }

  /**
   * Only urlAction is set here; nothing ever puts myBirthdayLink, so it stays absent from the map.
   */
  public static WebViewFragmentAction actionGlobalWebViewFragment(int urlAction) {
    return new WebViewFragmentAction(urlAction);
  }

  /**
   * Directions to the data sheet carrying a person id and an ads flag; the private constructor
   * leaves actionGlobalDataSheetFragment as the only way to create one.
   */
  public static class DataSheetFragmentAction implements NavDirections {
    /**
     * Map keys double as the Bundle keys written in getArguments, so renaming one must change both
     * places.
     */
    private final HashMap arguments = new HashMap();

    private DataSheetFragmentAction(long personId, boolean shouldShowAds) {
      this.arguments.put("personId", personId);
      this.arguments.put("shouldShowAds", shouldShowAds);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes a caller makes to it never reach this
      // object's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("personId")) {
        // The cast relies on the constructor having stored a boxed Long under this key.
        long personId = (Long) arguments.get("personId");
        __result.putLong("personId", personId);
      }
      if (arguments.containsKey("shouldShowAds")) {
        boolean shouldShowAds = (Boolean) arguments.get("shouldShowAds");
        __result.putBoolean("shouldShowAds", shouldShowAds);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return 2131361879;
    }

    @SuppressWarnings("unchecked")
    public long getPersonId() {
      // Unboxes straight from the map; an absent key would give null and a NullPointerException,
      // but the constructor always sets it.
      return (long) arguments.get("personId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldShowAds() {
      return (boolean) arguments.get("shouldShowAds");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DataSheetFragmentAction that = (DataSheetFragmentAction) object;
      // Key presence is compared before value, so an object missing a key never equals one that
      // holds it.
      if (arguments.containsKey("personId") != that.arguments.containsKey("personId")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("shouldShowAds") != that.arguments.containsKey("shouldShowAds")) {
        return false;
      }
      if (getShouldShowAds() != that.getShouldShowAds()) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The 64-bit id is folded into 32 bits like Long.hashCode; personId 4294967297 (2^32+1)
      // gives 1 ^ 1 = 0 for this term, leaving result at 31.
      result = 31 * result + (int) (getPersonId() ^ (getPersonId() >>> 32));
      // Continuing that example, shouldShowAds true makes the running value 31*31+1 = 962 before
      // the action id is mixed in.
      result = 31 * result + (getShouldShowAds() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalDataSheetFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", shouldShowAds=" + getShouldShowAds()
          + "}";
    }
  }

  /**
   * Directions to the premium screen carrying a required premium_open_from string, with the same
   * snake_case key used in the map and the Bundle.
   */
  public static class PremiumFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private PremiumFragmentAction(String premiumOpenFrom) {
      // Rejecting null here means getPremiumOpenFrom never returns null for any instance of this
      // class.
      if (premiumOpenFrom == null) {
        throw new IllegalArgumentException("Argument \"premium_open_from\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("premium_open_from", premiumOpenFrom);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("premium_open_from")) {
        String premiumOpenFrom = (String) arguments.get("premium_open_from");
        __result.putString("premium_open_from", premiumOpenFrom);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return 2131361890;
    }

    @SuppressWarnings("unchecked")
    public String getPremiumOpenFrom() {
      return (String) arguments.get("premium_open_from");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      PremiumFragmentAction that = (PremiumFragmentAction) object;
      if (arguments.containsKey("premium_open_from") != that.arguments.containsKey("premium_open_from")) {
        return false;
      }
      // Null-tolerant string comparison: two nulls match, while a null and a non-null value do
      // not.
      if (getPremiumOpenFrom() != null ? !getPremiumOpenFrom().equals(that.getPremiumOpenFrom()) : that.getPremiumOpenFrom() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null string would contribute 0; for a string s the result is 31*(31+s.hashCode()) plus
      // the action id.
      result = 31 * result + (getPremiumOpenFrom() != null ? getPremiumOpenFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalPremiumFragment(actionId=" + getActionId() + "){"
          + "premiumOpenFrom=" + getPremiumOpenFrom()
          + "}";
    }
  }

  /**
   * Directions to the web-view screen carrying an int urlAction and an optional myBirthdayLink
   * string.
   */
  public static class WebViewFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private WebViewFragmentAction(int urlAction) {
      this.arguments.put("urlAction", urlAction);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("urlAction")) {
        int urlAction = (Integer) arguments.get("urlAction");
        __result.putInt("urlAction", urlAction);
      }
      // myBirthdayLink is always written, as null when absent from the map, so the Bundle always
      // contains that key.
      if (arguments.containsKey("myBirthdayLink")) {
        String myBirthdayLink = (String) arguments.get("myBirthdayLink");
        __result.putString("myBirthdayLink", myBirthdayLink);
      } else {
        __result.putString("myBirthdayLink", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return 2131361892;
    }

    @SuppressWarnings("unchecked")
    public String getMyBirthdayLink() {
      return (String) arguments.get("myBirthdayLink");
    }

    @SuppressWarnings("unchecked")
    public int getUrlAction() {
      // Unboxes the Integer the constructor stored; the key is always present.
      return (int) arguments.get("urlAction");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      WebViewFragmentAction that = (WebViewFragmentAction) object;
      if (arguments.containsKey("urlAction") != that.arguments.containsKey("urlAction")) {
        return false;
      }
      if (getUrlAction() != that.getUrlAction()) {
        return false;
      }
      if (arguments.containsKey("myBirthdayLink") != that.arguments.containsKey("myBirthdayLink")) {
        return false;
      }
      // Same null-tolerant comparison as urlAction's neighbours use for strings: equal nulls
      // match, null and non-null do not.
      if (getMyBirthdayLink() != null ? !getMyBirthdayLink().equals(that.getMyBirthdayLink()) : that.getMyBirthdayLink() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // urlAction enters the hash unchanged; urlAction 2 with no link gives 33, then 1023, then
      // 31713 plus the action id.
      result = 31 * result + getUrlAction();
      result = 31 * result + (getMyBirthdayLink() != null ? getMyBirthdayLink().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalWebViewFragment(actionId=" + getActionId() + "){"
          + "urlAction=" + getUrlAction()
          + ", myBirthdayLink=" + getMyBirthdayLink()
          + "}";
    }
  }
}
