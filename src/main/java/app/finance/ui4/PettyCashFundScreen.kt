package app.finance.ui4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector

/** The share icon of the finance screens' share actions. */
fun getShareIcon(): ImageVector = Icons.Filled.Share

/** The print icon of the print-preview actions. */
fun printIcon(): ImageVector = Icons.Filled.Print
