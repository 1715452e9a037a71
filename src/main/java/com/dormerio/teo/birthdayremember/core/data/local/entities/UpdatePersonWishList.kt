/*
 * Pairs a person id with the new wish list text for them.
 */
package com.dormerio.teo.birthdayremember.core.data.local.entities

class UpdatePersonWishList(
    val id: Long,
    val wishList: String
)
