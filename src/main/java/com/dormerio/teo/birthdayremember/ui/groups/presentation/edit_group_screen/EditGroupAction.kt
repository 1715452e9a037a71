/*
 * Defines the user actions that the group editing screen sends to its view model through the
 * single onEvent entry point.
 */
package com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen

import model.BirthdayItem

sealed class EditGroupAction {
    data class SaveNewGroup(val groupName: String): EditGroupAction()
    data class DeleteGroup(val displayedGroup: BirthdayItem): EditGroupAction()
    data class UpdateGroupName(val id: Long, val groupName: String): EditGroupAction()
    data class OnGroupMoved(val groups: List<BirthdayItem>): EditGroupAction()
}
