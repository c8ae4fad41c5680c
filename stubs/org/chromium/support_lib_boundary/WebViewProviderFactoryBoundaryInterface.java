// Stand-in for the WebView support-library boundary: the provider factory.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
  InvocationHandler getWebkitToCompatConverter();
}
