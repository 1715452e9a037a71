package com.dormerio.teo.birthdayremember.core.data.local.entities

/**
 * Carries only a group id and its new sort index, for reordering groups.
 */
data class GroupOrder(
    val groupId: Long?,
    val sortIndex: Long?
)
