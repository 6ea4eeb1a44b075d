package app.finance.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The growth home's "Devotion" shortcut icon. */
val DevotionIcon: ImageVector get() = Icons.Filled.WbSunny

/** Back goes to [onBackClick] while a back button shows; otherwise it leaves the screen. */
@Composable
fun handleBackPress(showBackButton: Boolean, onBackClick: () -> Unit) = BackHandler(enabled = showBackButton, onBack = onBackClick)
