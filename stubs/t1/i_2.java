// Stand-in for androidx.webkit's WebViewProviderFactory (obfuscated name).
package t1;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface i_2 {
  WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
