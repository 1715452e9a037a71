/*
 * The component implements injectAddCustomEventsBottomSheet to fill the sheet's injected members
 * before they are used.
 */
package addcustomevent;

import com.dormerio.teo.birthdayremember.ui.events.presentation.add_custom_event.AddCustomEventsBottomSheet;

/**
 * What the fragment component does for AddCustomEventsBottomSheet: its Hilt base casts the component to this and calls
 * injectAddCustomEventsBottomSheet.
 */
public interface AddCustomEventsBottomSheet_GeneratedInjector {
  void injectAddCustomEventsBottomSheet(AddCustomEventsBottomSheet fragment);
}
