/*
 * Its static setter writes the adapter straight into the fragment's editGroupsAdapter field, which
 * must therefore be public; the private constructor prevents instances.
 */
package groups;

import adapter.EditGroupsAdapter;

import com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen.GroupsFragment;

/**
 * Sets the @Inject fields of GroupsFragment (the members injector the fragment component calls).
 */
public final class GroupsFragmentInjector {
  private GroupsFragmentInjector() {
  }

  public static void injectGroupsAdapter(GroupsFragment instance, EditGroupsAdapter editGroupsAdapter) {
    instance.editGroupsAdapter = editGroupsAdapter;
  }
}
