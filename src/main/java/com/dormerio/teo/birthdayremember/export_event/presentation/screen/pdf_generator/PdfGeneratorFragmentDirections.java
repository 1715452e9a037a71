package com.dormerio.teo.birthdayremember.export_event.presentation.screen.pdf_generator;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

import java.util.HashMap;

/**
 * Builds the navigation request from the PDF generator screen to the PDF ready screen, carrying
 * the cached PDF's URI string. actionToPdfReadyFragment is the only entry point; the action keeps
 * its argument in a map, copies it into a Bundle on request and pairs it with its navigation id,
 * and it equals another action only when both URI and id match.
 */
public abstract class PdfGeneratorFragmentDirections {
  @NonNull
  public static ActionToPdfReadyFragment actionToPdfReadyFragment(@NonNull String pdfCachedUri) {
    return new ActionToPdfReadyFragment(pdfCachedUri);
  }

  public static class ActionToPdfReadyFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToPdfReadyFragment(@NonNull String pdfCachedUri) {
      // Rejects null at runtime because the annotation alone does not stop it; getArguments and
      // getPdfCachedUri rely on the value being present.
      if (pdfCachedUri == null) {
        throw new IllegalArgumentException("Argument \"pdfCachedUri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pdfCachedUri", pdfCachedUri);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key is always present after construction, so the Bundle always carries the string
      // under "pdfCachedUri".
      if (arguments.containsKey("pdfCachedUri")) {
        String pdfCachedUri = (String) arguments.get("pdfCachedUri");
        __outBundle.putString("pdfCachedUri", pdfCachedUri);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_pdfGeneratorFragment_to_pdfReadyFragment;
    }

    @NonNull
    public String getPdfCachedUri() {
      return (String) arguments.get("pdfCachedUri");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToPdfReadyFragment that = (ActionToPdfReadyFragment) object;
      if (arguments.containsKey("pdfCachedUri") != that.arguments.containsKey("pdfCachedUri")) {
        return false;
      }
      if (getPdfCachedUri() != null ? !getPdfCachedUri().equals(that.getPdfCachedUri()) : that.getPdfCachedUri() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes the URI hash and the action id with multiplier 31, using the same fields equals
      // compares, so equal actions get equal hashes.
      result = 31 * result + (getPdfCachedUri() != null ? getPdfCachedUri().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPdfGeneratorFragmentToPdfReadyFragment(actionId=" + getActionId() + "){"
          + "pdfCachedUri=" + getPdfCachedUri()
          + "}";
    }
  }
}
