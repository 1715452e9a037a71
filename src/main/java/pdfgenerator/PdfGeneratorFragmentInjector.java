/*
 * injectDisplayHelper stores the given DateUtils in the fragment's public dateUtils field and
 * replaces any earlier value; it makes no null check.
 */
package pdfgenerator;

import app.notifications.scheduling.DateUtils;
import com.dormerio.teo.birthdayremember.export_event.presentation.screen.pdf_generator.PdfGeneratorFragment;

/**
 * Sets PdfGeneratorFragment's injected field, as the component calls it.
 */
public final class PdfGeneratorFragmentInjector {
  private PdfGeneratorFragmentInjector() {
  }

  public static void injectDisplayHelper(PdfGeneratorFragment instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }
}
