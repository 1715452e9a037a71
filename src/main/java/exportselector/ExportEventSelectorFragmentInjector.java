/*
 * Its static setter writes the DateUtils object straight into the fragment's dateUtils field,
 * which must therefore be public; the private constructor prevents instances.
 */
package exportselector;

import app.notifications.scheduling.DateUtils;
import com.dormerio.teo.birthdayremember.export_event.presentation.screen.export_event_selector.ExportEventSelectorFragment;

/**
 * Sets ExportEventSelectorFragment's injected field, as the component calls it.
 */
public final class ExportEventSelectorFragmentInjector {
  private ExportEventSelectorFragmentInjector() {
  }

  public static void injectDisplayHelper(ExportEventSelectorFragment instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }
}
