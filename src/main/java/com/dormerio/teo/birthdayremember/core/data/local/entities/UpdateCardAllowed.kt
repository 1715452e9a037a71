/*
 * Pairs a card id with an allowed flag to set for it.
 */
package com.dormerio.teo.birthdayremember.core.data.local.entities

data class UpdateCardAllowed(
    val cardId: Long,
    val isAllowed: Boolean
)
