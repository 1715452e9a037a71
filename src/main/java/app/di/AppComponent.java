package app.di;

import eventsearch.EventSearchFragmentInjector;

import home.HomeFragmentInjector;

import pdf2.PdfFragmentInjector;

import contacts.ContactsFragmentInjector;

import calendar.CalendarFragmentInjector;

import birthdays.BirthdayListFragmentInjector;

import addevent.AddEventFragmentInjector;

import groups.GroupsFragmentInjector;

import groups.GroupDao;

import backup.BackupFragmentInjector;

import importing.ImportFragmentInjector;

import exporting.ExportFragmentInjector;

import settings.SettingsFragmentInjector;

import theme.ThemeFragmentInjector;

import privacy.PrivacyFragmentInjector;

import events.EventListFragmentInjector;

import events.EventDetailFragmentInjector;

import webview.WebViewFragmentInjector;

import help.HelpFragmentInjector;

import help.AboutFragmentInjector;

import app.alarm.settings.NotificationsFragmentInjector;

import app.taldenex.NotifyInAdvanceFragmentInjector;

import premium.PremiumFragmentInjector;

import mybirthday.MyBirthdayLinkFragmentInjector;

import reminders.RemindersFragmentInjector;

import wishes.WishesFragmentInjector;

import account.AccountFragmentInjector;

import app.auth.LoginFragmentInjector;

import signup.SignUpFragmentInjector;

import app.user.viewmodel.NewBirthdaysFragmentInjector;

import app.user.viewmodel.UserFragmentInjector;

import sharing.ShareFragmentInjector;

import elbenia.GroupDao2;

/**
 * One component type implementing every fragment injector plus GroupDao and GroupDao2, so each
 * fragment is injected from the same graph. Adding a new fragment screen means adding its injector
 * interface to this list; leaving it out means that fragment cannot be injected through this
 * component.
 */
public abstract class AppComponent implements
    EventSearchFragmentInjector,
    HomeFragmentInjector,
    PdfFragmentInjector,
    ContactsFragmentInjector,
    CalendarFragmentInjector,
    BirthdayListFragmentInjector,
    AddEventFragmentInjector,
    GroupsFragmentInjector,
    GroupDao,
    BackupFragmentInjector,
    ImportFragmentInjector,
    ExportFragmentInjector,
    SettingsFragmentInjector,
    ThemeFragmentInjector,
    PrivacyFragmentInjector,
    EventListFragmentInjector,
    EventDetailFragmentInjector,
    WebViewFragmentInjector,
    HelpFragmentInjector,
    AboutFragmentInjector,
    NotificationsFragmentInjector,
    NotifyInAdvanceFragmentInjector,
    PremiumFragmentInjector,
    MyBirthdayLinkFragmentInjector,
    RemindersFragmentInjector,
    WishesFragmentInjector,
    AccountFragmentInjector,
    LoginFragmentInjector,
    SignUpFragmentInjector,
    NewBirthdaysFragmentInjector,
    UserFragmentInjector,
    ShareFragmentInjector,
    GroupDao2,
    Y9.c_2,
    ca.a_2.b_2,
    fa.a_2 {
}
