/*
 * Implemented by the fragment component; its single method takes the fragment and returns nothing,
 * so members are injected into that same instance.
 */
package customevent;

import com.dormerio.teo.birthdayremember.ui.events.presentation.custom_event.CustomEventsFragment;

/**
 * What the fragment component does for CustomEventsFragment: its Hilt base casts the component to this and calls
 * injectCustomEventsFragment.
 */
public interface CustomEventsFragment_GeneratedInjector {
  void injectCustomEventsFragment(CustomEventsFragment fragment);
}
