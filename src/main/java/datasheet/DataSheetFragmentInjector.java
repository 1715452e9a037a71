/*
 * Static setters that each write one injected field straight into the fragment; because
 * DataSheetFragment lives in another package, those fields must be public. The setters are
 * independent of one another, can run in any order, and store whatever they are given, including
 * null. The private constructor keeps the class from being instantiated.
 */
package datasheet;

import app.ads2.AdManager;
import app.celebrations.AddEventAdapter;
import app.celebrations.CelebrationAdapter;
import app.celebrations.NotesAdapter;
import app.celebrations.ZodiacAdapter;

import com.dormerio.teo.birthdayremember.ui.data_sheet.presentation.DataSheetFragment;

/**
 * Sets the @Inject fields of DataSheetFragment (the members injector the fragment component calls):
 * the events are the celebration rows, the details the zodiac rows, the tags the add-event row.
 */
public final class DataSheetFragmentInjector {
  private DataSheetFragmentInjector() {
  }

  /**
   * The AdManager lands in the field named adMobHelper.
   */
  public static void injectAdManager(DataSheetFragment instance, AdManager adMobHelper) {
    instance.adMobHelper = adMobHelper;
  }

  public static void injectEventsAdapter(DataSheetFragment instance, CelebrationAdapter eventDsAdapter) {
    instance.eventDsAdapter = eventDsAdapter;
  }

  public static void injectDetailsAdapter(DataSheetFragment instance, ZodiacAdapter zodiacAdapter) {
    instance.zodiacAdapter = zodiacAdapter;
  }

  public static void injectTagsAdapter(DataSheetFragment instance, AddEventAdapter addEventDsAdapter) {
    instance.addEventDsAdapter = addEventDsAdapter;
  }

  public static void injectNotesAdapter(DataSheetFragment instance, NotesAdapter notesAdapter) {
    instance.notesAdapter = notesAdapter;
  }
}
