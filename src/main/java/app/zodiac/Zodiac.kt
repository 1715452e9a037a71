/*
 * Models the twelve animals of a cycle as a sealed interface, where each animal is a data class
 * holding a drawable resource id, a string resource id and a required element value. Callers
 * usually pass only element and let icon and name take the defaults for that animal. withElement
 * returns a copy of the same animal with a new element and leaves the receiver unchanged.
 */
package app.zodiac

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dormerio.teo.birthdayremember.R

sealed interface Zodiac {
    @get:DrawableRes
    val icon: Int

    @get:StringRes
    val name: Int

    /**
     * Unlike icon and name, element has no resource annotation and no range check, so any Int is
     * accepted and withElement passes it on unchanged.
     */
    val element: Int

    /**
     * The when has no else branch and covers every sealed subtype, so adding a subtype stops
     * compilation until a branch is added. Each branch calls the data class copy, which keeps icon
     * and name; for example, Rat(element = 2).withElement(4) gives a Rat with element 4 and the
     * same icon and name.
     */
    fun withElement(element: Int): Zodiac = when (this) {
        is Rat -> copy(element = element)
        is Ox -> copy(element = element)
        is Tiger -> copy(element = element)
        is Rabbit -> copy(element = element)
        is Dragon -> copy(element = element)
        is Snake -> copy(element = element)
        is Horse -> copy(element = element)
        is Goat -> copy(element = element)
        is Monkey -> copy(element = element)
        is Rooster -> copy(element = element)
        is Dog -> copy(element = element)
        is Pig -> copy(element = element)
    }

    /**
     * Rat(element = 0) gets icon R.drawable.rat_64 and name R.string.rat. Explicit icon or name
     * arguments replace the defaults, and copy keeps them.
     */
    data class Rat(
        @DrawableRes override val icon: Int = R.drawable.rat_64,
        @StringRes override val name: Int = R.string.rat,
        override val element: Int
    ) : Zodiac

    data class Ox(
        @DrawableRes override val icon: Int = R.drawable.ox_64,
        @StringRes override val name: Int = R.string.ox,
        override val element: Int
    ) : Zodiac

    data class Tiger(
        @DrawableRes override val icon: Int = R.drawable.tiger_64,
        @StringRes override val name: Int = R.string.tiger,
        override val element: Int
    ) : Zodiac

    data class Rabbit(
        @DrawableRes override val icon: Int = R.drawable.rabbit_64,
        @StringRes override val name: Int = R.string.rabbit,
        override val element: Int
    ) : Zodiac

    data class Dragon(
        @DrawableRes override val icon: Int = R.drawable.dragon_64,
        @StringRes override val name: Int = R.string.dragon,
        override val element: Int
    ) : Zodiac

    data class Snake(
        @DrawableRes override val icon: Int = R.drawable.snake_64,
        @StringRes override val name: Int = R.string.snake,
        override val element: Int
    ) : Zodiac

    data class Horse(
        @DrawableRes override val icon: Int = R.drawable.horse_64,
        @StringRes override val name: Int = R.string.horse,
        override val element: Int
    ) : Zodiac

    data class Goat(
        @DrawableRes override val icon: Int = R.drawable.goat_64,
        @StringRes override val name: Int = R.string.goat,
        override val element: Int
    ) : Zodiac

    data class Monkey(
        @DrawableRes override val icon: Int = R.drawable.monkey_64,
        @StringRes override val name: Int = R.string.monkey,
        override val element: Int
    ) : Zodiac

    data class Rooster(
        @DrawableRes override val icon: Int = R.drawable.rooster_64,
        @StringRes override val name: Int = R.string.rooster,
        override val element: Int
    ) : Zodiac

    data class Dog(
        @DrawableRes override val icon: Int = R.drawable.dog_64,
        @StringRes override val name: Int = R.string.dog,
        override val element: Int
    ) : Zodiac

    /**
     * Data class equality compares all three properties, so two Pig values with the same element
     * and default resources are equal.
     */
    data class Pig(
        @DrawableRes override val icon: Int = R.drawable.pig_64,
        @StringRes override val name: Int = R.string.pig,
        override val element: Int
    ) : Zodiac
}
