/*
 * Holds no state: the component's implementation of its one method is where
 * SelectGroupsBottomSheet's injected fields get their values.
 */
package selectgroups;

import com.dormerio.teo.birthdayremember.ui.groups.presentation.select_group_screen.SelectGroupsBottomSheet;

/**
 * What the fragment component does for SelectGroupsBottomSheet: its Hilt base casts the component to this and calls
 * injectSelectGroupsBottomSheet.
 */
public interface SelectGroupsBottomSheet_GeneratedInjector {
  void injectSelectGroupsBottomSheet(SelectGroupsBottomSheet fragment);
}
