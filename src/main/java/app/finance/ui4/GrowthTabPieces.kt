package app.finance.ui4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.ui.graphics.vector.ImageVector

/** The growth home's "Devotion" shortcut icon. */
val DevotionIcon: ImageVector get() = Icons.Filled.WbSunny
