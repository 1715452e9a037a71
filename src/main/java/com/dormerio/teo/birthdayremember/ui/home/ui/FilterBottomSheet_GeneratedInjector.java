/*
 * Declares the single injection method that FilterBottomSheetBase.inject calls on the fragment
 * component.
 */
package com.dormerio.teo.birthdayremember.ui.home.ui;

/**
 * What the fragment component does for FilterBottomSheetBase: inject a FilterBottomSheet.
 */
public interface FilterBottomSheet_GeneratedInjector {
  void injectFilterBottomSheet(FilterBottomSheet filterBottomSheet);
}
