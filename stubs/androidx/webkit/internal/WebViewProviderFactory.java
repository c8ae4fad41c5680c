// Stand-in for androidx.webkit's WebViewProviderFactory.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Only getWebkitToCompatConverter is declared here; androidx.webkit's interface declares more
 * methods.
 */
public interface WebViewProviderFactory {
  WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
