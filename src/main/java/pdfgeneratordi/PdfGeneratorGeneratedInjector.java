/*
 * The fragment component implements this single method, which fills the injected fields of the
 * PdfGeneratorFragment passed in.
 */
package pdfgeneratordi;

import com.dormerio.teo.birthdayremember.export_event.presentation.screen.pdf_generator.PdfGeneratorFragment;

/**
 * What the fragment component does for HiltPdfGeneratorFragment: inject a PdfGeneratorFragment.
 */
public interface PdfGeneratorGeneratedInjector {
  void injectPdfGeneratorFragment(PdfGeneratorFragment pdfGeneratorFragment);
}
