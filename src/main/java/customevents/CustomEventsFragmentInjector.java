/*
 * A static setter writes a CustomEventAdapter into CustomEventsFragment's customEventsAdapter
 * field. The field is assigned directly, so it must be visible here, and the private constructor
 * blocks instances.
 */
package customevents;

import app.ui.events.CustomEventAdapter;

import com.dormerio.teo.birthdayremember.ui.events.presentation.custom_event.CustomEventsFragment;

/**
 * Sets the @Inject fields of CustomEventsFragment (the members injector the fragment component calls).
 */
public final class CustomEventsFragmentInjector {
  private CustomEventsFragmentInjector() {
  }

  public static void injectCustomEventsAdapter(CustomEventsFragment instance, CustomEventAdapter customEventsAdapter) {
    instance.customEventsAdapter = customEventsAdapter;
  }
}
