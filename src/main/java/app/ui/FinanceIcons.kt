package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the finance summary card: the account marker and the no-data notice. */
object FinanceIcons {
    val trailing: ImageVector get() = Icons.Filled.AccountBalance
    val noData: ImageVector get() = Icons.Filled.Info
}
