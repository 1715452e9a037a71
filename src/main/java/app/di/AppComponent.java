package app.di;

import app.preferences.DangerAreaFragmentInjector;

import app.preferences.SettingsFragmentInjector;

import exportselectordi.ExportEventSelectorGeneratedInjector;

import pdfgeneratordi.PdfGeneratorGeneratedInjector;

import pdfreadydi.PdfReadyGeneratedInjector;

import app.datefields.AddFragmentInjector;

import importcontacts.ImportContactsFragmentGeneratedInjector;

import backup.BackupFragmentGeneratedInjector;

import calendar.CalendarFragmentGeneratedInjector;

import card.CardListEventFragmentGeneratedInjector;

import card.CardSendFragmentGeneratedInjector;

import datasheet.DataSheetFragment_GeneratedInjector;

import addcustomevent.AddCustomEventsBottomSheet_GeneratedInjector;

import customevent.CustomEventsFragment_GeneratedInjector;

import selectevent.SelectEventBottomSheet_GeneratedInjector;

import groups.GroupsFragment_GeneratedInjector;

import selectgroups.SelectGroupsBottomSheet_GeneratedInjector;

import com.dormerio.teo.birthdayremember.ui.home.ui.FilterBottomSheet_GeneratedInjector;

import home.HomeFragmentGeneratedInjector;

import webview.WebViewFragmentInjector;

import app.alarm.settings.NotificationsFragmentInjector;

import app.taldenex.NotifyInAdvanceFragmentInjector;

import premium.PremiumFragmentInjector;

import searchinjection.SearchFragment_GeneratedInjector;

import changepasswordinjection.ChangePasswordFragment_GeneratedInjector;

import registrationinjection.CompleteRegistrationFragment_GeneratedInjector;

import forgotpasswordinjection.ForgotPasswordFragment_GeneratedInjector;

import app.auth.LoginFragmentInjector;

import signup.SignUpFragmentInjector;

import app.user.viewmodel.NewBirthdaysFragmentInjector;

import app.user.viewmodel.UserFragmentInjector;

import userloadinginjection.UserLoadingFragmentInjector;

import com.dormerio.teo.birthdayremember.wishes.presentation.ElbeNiaMainFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One component type implementing every fragment injector, so each
 * fragment is injected from the same graph. Adding a new fragment screen means adding its injector
 * interface to this list; leaving it out means that fragment cannot be injected through this
 * component.
 */
public abstract class AppComponent implements
    DangerAreaFragmentInjector,
    SettingsFragmentInjector,
    ExportEventSelectorGeneratedInjector,
    PdfGeneratorGeneratedInjector,
    PdfReadyGeneratedInjector,
    AddFragmentInjector,
    ImportContactsFragmentGeneratedInjector,
    BackupFragmentGeneratedInjector,
    CalendarFragmentGeneratedInjector,
    CardListEventFragmentGeneratedInjector,
    CardSendFragmentGeneratedInjector,
    DataSheetFragment_GeneratedInjector,
    AddCustomEventsBottomSheet_GeneratedInjector,
    CustomEventsFragment_GeneratedInjector,
    SelectEventBottomSheet_GeneratedInjector,
    GroupsFragment_GeneratedInjector,
    SelectGroupsBottomSheet_GeneratedInjector,
    FilterBottomSheet_GeneratedInjector,
    HomeFragmentGeneratedInjector,
    WebViewFragmentInjector,
    NotificationsFragmentInjector,
    NotifyInAdvanceFragmentInjector,
    PremiumFragmentInjector,
    SearchFragment_GeneratedInjector,
    ChangePasswordFragment_GeneratedInjector,
    CompleteRegistrationFragment_GeneratedInjector,
    ForgotPasswordFragment_GeneratedInjector,
    LoginFragmentInjector,
    SignUpFragmentInjector,
    NewBirthdaysFragmentInjector,
    UserFragmentInjector,
    UserLoadingFragmentInjector,
    ElbeNiaMainFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
