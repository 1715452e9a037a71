/*
 * Static factory that asks the supplied ExportModule instance, not a singleton, to build a
 * GetCustomEventsUseCase around a CustomEventRepository, and checks the result with checkNotNull
 * before returning it.
 */
package di.provider;

import repository.CustomEventRepository;
import usecases.GetCustomEventsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideTaskRepository implements Factory {
    public static GetCustomEventsUseCase provideTaskRepository(ExportModule exportModule, CustomEventRepository repository) {
        GetCustomEventsUseCase customEventUseCases = exportModule.customEventUseCases(repository);
        Preconditions.checkNotNull(customEventUseCases);
        return customEventUseCases;
    }
}
