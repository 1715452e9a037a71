package com.dormerio.teo.birthdayremember.core.data.local.entities;

import androidx.annotation.Nullable;

/**
 * Used to update the group_id of a Person.
 * @property id The id of the person you want to update.
 * @property groupId The new groupId of this person
 */
public final class UpdatePersonGroup {
    private final long id;
    /**
     * Boxed and nullable, unlike id, so the new group value may be absent rather than a number.
     */
    @Nullable private final Long groupId;

    /**
     * Stores both values as given; no check is made that id refers to an existing person.
     */
    public UpdatePersonGroup(long id, @Nullable Long groupId) {
        this.id = id;
        this.groupId = groupId;
    }

    public final long getId() {
        return id;
    }

    @Nullable
    public final Long getGroupId() {
        return groupId;
    }
}
