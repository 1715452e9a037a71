package di.provider;

import contact.ContactDao2;

import android.content.Context;

import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;

import inject.Factory;
import inject.Preconditions;

public abstract class ProvideContactDao implements Factory {
    public static ContactDao2 provideContactDao(Context context, PersonDatabase personDatabase) {
        // Unlike the other DAOs, this one also needs the Context; a null result fails
        // checkNotNull.
        ContactDao2 contactDao = DaoFactory.INSTANCE.contactDao2(context, personDatabase);
        Preconditions.checkNotNull(contactDao);
        return contactDao;
    }
}
