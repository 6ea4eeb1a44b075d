/*
 * Lets a WebView write true into a shared Compose state when a page finishes, so that Compose code
 * reading the state can react.
 */
package app.finance.ui3;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadingWebViewClient extends WebViewClient {
   public final androidx.compose.runtime.MutableState loadingState;

   public LoadingWebViewClient(androidx.compose.runtime.MutableState loadingState) {
      this.loadingState = loadingState;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      // The view and url are ignored, so every finished page writes the same value.
      this.loadingState.setValue(true);
   }
}
