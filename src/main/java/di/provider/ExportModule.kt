/*
 * Builds a new GetCustomEventsUseCase bundle on every call and caches nothing. The flow, save,
 * lookup-by-id and edit use cases all share the given repository, while the colour, icon and
 * blank-text use cases take no arguments. This is a plain class, so a caller needs an instance to
 * reach this function.
 */
package di.provider

import repository.CustomEventRepository
import usecases.EditCustomEventUseCase
import usecases.GetCustomEventByIdUseCase
import usecases.GetCustomEventsColorsUseCase
import usecases.GetCustomEventsFlowUseCase
import usecases.GetCustomEventsIconsUseCase
import usecases.GetCustomEventsUseCase
import usecases.IsEmptyTextUseCase
import usecases.SaveCustomEventUseCase

/**
 * View-model scope module: bundles the custom-event use cases the add-custom-event sheet uses,
 * all over one repository.
 */
class ExportModule {
    fun customEventUseCases(repository: CustomEventRepository): GetCustomEventsUseCase =
        GetCustomEventsUseCase(
            getCustomEventsColors = GetCustomEventsColorsUseCase(),
            getCustomEventsIcons = GetCustomEventsIconsUseCase(),
            getCustomEvents = GetCustomEventsFlowUseCase(repository),
            isEmptyText = IsEmptyTextUseCase(),
            saveCustomEvent = SaveCustomEventUseCase(repository),
            getCustomEventById = GetCustomEventByIdUseCase(repository),
            editCustomEvent = EditCustomEventUseCase(repository),
        )
}
