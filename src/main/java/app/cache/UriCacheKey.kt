package app.cache

import android.content.res.Configuration
import android.net.Uri
import app.image.SessionStore

internal class UriCacheKey : LoggedIn {

    override fun createCacheKey(data: Any, options: SessionStore): String? {
        // Non-Uri data throws ClassCastException here instead of returning null.
        val uri = data as Uri

        return if (uri.scheme == "android.resource") {
            // Resources can differ between day and night mode, so the night bits go into the key
            val uiMode = options.context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK

            "${uri}-$uiMode"
        } else {
            // Other schemes use the URI alone, ignoring night mode.
            uri.toString()
        }
    }
}
