package di.provider;

import contact.ContactDao2;
import usecases.CustomEventUseCases;

import inject.Factory;
import inject.Preconditions;

public abstract class ProvideTaskRepository implements Factory {
    public static CustomEventUseCases provideTaskRepository(ExportModule exportModule, ContactDao2 contactDao2) {
        // Unlike the DaoFactory providers, this one calls the injected ExportModule instance, not
        // a singleton.
        CustomEventUseCases customEventUseCases = exportModule.customEventUseCases(contactDao2);
        Preconditions.checkNotNull(customEventUseCases);
        return customEventUseCases;
    }
}
