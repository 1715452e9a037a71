/*
 * Reads seven preference values from the repository once, in the constructor, and exposes them
 * unchanged through getters that never call the repository again. The getters return the very list
 * and array objects held in the fields, so a caller that changes an element changes what every
 * later caller of that getter sees.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import preferences.PreferencesRepository;

public final class SettingsViewModel extends ViewModel {

    /**
     * Holds Integer values in a mutable list; unlike the arrays, its size can change through the
     * object that getOptionList returns.
     */
    private final ArrayList<Integer> optionList;
    private final Integer[] dayLabelIds;
    private final String[] entries;
    private final Integer[] dayValues;
    private final String[] entryValues;
    private final String[] dayLabels;
    private final Integer[] iconIds;

    public SettingsViewModel(PreferencesRepository preferencesRepository) {
        this.optionList = preferencesRepository.getOptionList();
        this.dayLabelIds = preferencesRepository.getDayLabelIds();
        this.entries = preferencesRepository.getEntries();
        this.dayValues = preferencesRepository.getDayValues();
        this.dayLabels = preferencesRepository.getDayLabels();
        this.iconIds = preferencesRepository.getIconIds();
        this.entryValues = preferencesRepository.getEntryValues();
    }

    public final ArrayList<Integer> getOptionList() {
        return optionList;
    }

    public final Integer[] getDayLabelIds() {
        return dayLabelIds;
    }

    public final String[] getEntries() {
        return entries;
    }

    public final Integer[] getDayValues() {
        return dayValues;
    }

    public final String[] getDayLabels() {
        return dayLabels;
    }

    public final Integer[] getIconIds() {
        return iconIds;
    }

    public final String[] getEntryValues() {
        return entryValues;
    }
}
