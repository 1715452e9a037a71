/*
 * Builds the same list of ten colour strings on every call, each a '#' followed by six hex digits.
 */
package usecases

/**
 * The colours a custom event type can have, as "#RRGGBB" strings, in the order the picker shows
 * them.
 */
class GetCustomEventsColorsUseCase {
    fun execute(): List<String> = listOf(
        "#E53935", "#D81B60", "#8E24AA", "#3949AB",
        "#1E88E5", "#00897B", "#43A047", "#FDD835",
        "#FB8C00", "#6D4C41",
    )
}
