/*
 * The fragment component implements this method; the fragment's injected fields stay unset until
 * it has been called.
 */
package exportselectordi;

import com.dormerio.teo.birthdayremember.export_event.presentation.screen.export_event_selector.ExportEventSelectorFragment;

/**
 * What the fragment component does for HiltExportEventSelectorFragment: inject an
 * ExportEventSelectorFragment.
 */
public interface ExportEventSelectorGeneratedInjector {
  void injectExportEventSelectorFragment(ExportEventSelectorFragment exportEventSelectorFragment);
}
