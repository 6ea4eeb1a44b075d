/*
 * Returns the auto-mirrored back arrow, the same vector BackArrowIcons.arrow() gives, so it points
 * right in right-to-left layouts.
 */
package app.ui.nav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** Navigation icons: the back arrow. */
object NavIcons {
    fun back(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
