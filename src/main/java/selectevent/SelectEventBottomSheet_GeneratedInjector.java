/*
 * Its one abstract method is implemented by the fragment component, which sets the sheet's
 * injected members; the interface holds no state.
 */
package selectevent;

import com.dormerio.teo.birthdayremember.ui.events.presentation.select_event.SelectEventBottomSheet;

/**
 * The fragment component's entry point that SelectEventBottomSheetBase casts to, to inject the
 * sheet once it is attached.
 */
public interface SelectEventBottomSheet_GeneratedInjector {
    void injectSelectEventBottomSheet(SelectEventBottomSheet selectEventBottomSheet);
}
