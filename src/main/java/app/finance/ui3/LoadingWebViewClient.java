package app.finance.ui3;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadingWebViewClient extends WebViewClient {
   public final v0.U_2 loadingState;

   public LoadingWebViewClient(v0.U_2 loadingState) {
      this.loadingState = loadingState;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      v0.M0_2 provider = WebViewScreen.localProvider;
      // Sets loadingState to true after every finished page; nothing in this class sets it back.
      this.loadingState.setValue(true);
   }
}
