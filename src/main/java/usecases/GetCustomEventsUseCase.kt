/*
 * Bundles several custom event use cases into one object so a caller receives them together; as a
 * data class, it compares them by value.
 */
package usecases

data class GetCustomEventsUseCase(
    val getCustomEventsColors: GetCustomEventsColorsUseCase,
    val getCustomEventsIcons: GetCustomEventsIconsUseCase,
    val getCustomEvents: GetCustomEventsFlowUseCase,
    val isEmptyText: IsEmptyTextUseCase,
    val saveCustomEvent: SaveCustomEventUseCase,
    val getCustomEventById: GetCustomEventByIdUseCase,
    val editCustomEvent: EditCustomEventUseCase
)
