package app.finance.ui4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolunteerActivism
import androidx.compose.ui.graphics.vector.ImageVector

/** The ministry module's fixed icon on the hub. */
val MinistryIcon: ImageVector get() = Icons.Filled.VolunteerActivism
