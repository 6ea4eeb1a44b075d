package ministry.ui

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient

// Sends the captured web view to the system print service once its page has loaded.
internal class PrintPageClient(
  private val context: Context,
  private val proposalName: String,
  private val webView: WebView,
) : WebViewClient() {

  /**
   * Prints from the captured webView rather than the view argument, so each page finish starts
   * another print job.
   */
  override fun onPageFinished(view: WebView, url: String) {
    // Returns silently when no PrintManager is available.
    val printManager =
      context.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: return
    // For example, "Easter" gives the job name "Easter Proposal".
    val jobName = "$proposalName Proposal"
    val adapter = webView.createPrintDocumentAdapter(jobName)
    printManager.print(jobName, adapter, PrintAttributes.Builder().build())
  }
}
