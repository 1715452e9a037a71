/*
 * The fragment component implements this method; until it is called, the fragment's injected
 * fields stay unset.
 */
package datasheet;

import com.dormerio.teo.birthdayremember.ui.data_sheet.presentation.DataSheetFragment;

/**
 * What the fragment component does for DataSheetFragment: its Hilt base casts the component to this and calls
 * injectDataSheetFragment.
 */
public interface DataSheetFragment_GeneratedInjector {
  void injectDataSheetFragment(DataSheetFragment fragment);
}
