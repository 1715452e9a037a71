/*
 * addButtonState maps each MoreEventsState to a LoadingState: NoMoreState becomes Loaded and every
 * other state becomes Loading. An exception upstream turns into a single Error, after which the
 * flow completes; exceptions thrown by downstream collectors are not caught.
 */
package state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import usecases.MoreEventsLimitUseCase

/**
 * What the select-event sheet shows of its add button.
 */
sealed class UiState {
    sealed class LoadingState : UiState() {
        /** More event types may be added: the add button shows. */
        data object Loading : LoadingState()

        /** Whether more may be added could not be worked out: the add button shows. */
        data object Error : LoadingState()

        /** The limit of event types is reached: the add button hides. */
        data object Loaded : LoadingState()
    }
}

/**
 * The add button's state from whether more event types may be added.
 */
fun addButtonState(
    canAddMore: Flow<MoreEventsLimitUseCase.MoreEventsState>,
): Flow<UiState.LoadingState> =
    canAddMore
        .map {
            // Every state that is not NoMoreState, whatever it is, maps to Loading and so shows
            // the button.
            if (it is MoreEventsLimitUseCase.MoreEventsState.NoMoreState) {
                UiState.LoadingState.Loaded
            } else {
                UiState.LoadingState.Loading
            }
        }
        .catch { emit(UiState.LoadingState.Error) }
