/*
 * Opens a server page in an external viewer.
 */
package app.management.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIConfig

internal fun openWeb(client: APIClient, context: Context, path: String) {
    // The trailing slash is trimmed so that a path starting with "/" does not produce a double
    // slash.
    val base = APIConfig.getBaseURL(client.sessionManager).trimEnd('/')
    // runCatching swallows any startActivity failure, for example when no activity handles the
    // intent.
    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(base + path))) }
}
