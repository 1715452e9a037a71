package com.dormerio.teo.birthdayremember.core.data.local.entities

/**
 * Carries only a group id and its new name, for renaming a group.
 */
data class GroupRename(
    val groupId: Long?,
    val groupName: String?
)
