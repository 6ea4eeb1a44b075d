package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Widgets
import androidx.compose.ui.graphics.vector.ImageVector

/** The trailing chevron of a navigation row. */
object RowIcons {
    fun chevron(): ImageVector = Icons.Filled.ChevronRight
}

/** The back arrow of a top bar. */
object BackArrowIcons {
    fun arrow(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}

/** The icon of a feature card (the home widgets settings). */
object FeatureIcons {
    fun featureIcon(): ImageVector = Icons.Filled.Widgets
}
