/*
 * The fragment component implements this method; until it runs, the fragment's injected fields
 * stay unset.
 */
package groups;

import com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen.GroupsFragment;

/**
 * What the fragment component does for GroupsFragment: its Hilt base casts the component to this and calls
 * injectGroupsFragment.
 */
public interface GroupsFragment_GeneratedInjector {
  void injectGroupsFragment(GroupsFragment fragment);
}
