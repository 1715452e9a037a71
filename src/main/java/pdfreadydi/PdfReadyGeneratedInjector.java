/*
 * Implemented by the fragment component; its one method fills the fields of the PdfReadyFragment
 * passed in.
 */
package pdfreadydi;

import com.dormerio.teo.birthdayremember.export_event.presentation.screen.pdf_ready.PdfReadyFragment;

/**
 * What the fragment component does for HiltPdfReadyFragment: inject a PdfReadyFragment.
 */
public interface PdfReadyGeneratedInjector {
  void injectPdfReadyFragment(PdfReadyFragment pdfReadyFragment);
}
