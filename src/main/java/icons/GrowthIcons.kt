package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.ui.graphics.vector.ImageVector

/** The forward arrow of the devotion card's "read" link. */
val ForwardArrowIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowForward
