package app.ui.vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolunteerActivism
import androidx.compose.ui.graphics.vector.ImageVector

/** The stewardship (giving) icon of the finance menu. */
object StewardshipIcons {
    fun getStewardshipIcon(): ImageVector = Icons.Filled.VolunteerActivism
}
