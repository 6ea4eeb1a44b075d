package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Payment
import androidx.compose.ui.graphics.vector.ImageVector

/** The payment icon of the finance menu's request sections. */
object PaymentIcons {
    fun getPaymentIcon(): ImageVector = Icons.Filled.Payment
}
