/*
 * Renders a finance department node's detail screen with its transaction dialog, plus smaller
 * building blocks: a compact transaction row, an amount tile, a two-line header and a receipt
 * icon. The detail screen keeps two pieces of state: the transaction picked for the dialog and a
 * submenu message. Both reset whenever a node with a different id is shown. Back presses clear the
 * submenu message before they reach the caller's onBack. Clicks from the delegated node content
 * either fill the dialog state or leave through onNavigateToChildNode. The receipt icon is built
 * on its first read and cached in a file-level field for later reads.
 */
@file:JvmName("FinanceDepartmentScreens")

package app.finance.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import app.finance.ui2.formatIsoDate
import app.ui.ArrowUpSurface as FreedomSurface
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import com.melvaza.churchos.finance.model.FinanceDepartmentTransaction

/**
 * Holds the receipt vector once ReceiptIcon has built it; it stays null until the first read of
 * that property.
 */
private var _receiptIcon: ImageVector? = null

@Composable
internal fun FinanceDepartmentNodeDetailScreenInternal(
    node: FinanceDepartmentNode,
    onBack: () -> Unit,
    onNavigateToChildNode: (FinanceDepartmentNode) -> Unit
) {
    // Keyed on node.id so a dialog opened for one node does not stay open after navigating to a
    // child node; null means no dialog is shown.
    var selectedTransaction by remember(node.id) {
        mutableStateOf<FinanceDepartmentTransaction?>(null)
    }
    // Also keyed on node.id; a non-null value enables the back handler below and is passed into
    // the node content.
    var submenuMessage by remember(node.id) {
        mutableStateOf<String?>(null)
    }
    // Active only while a submenu message is showing, so a system back press clears the message
    // instead of leaving the screen; when disabled, back goes to whatever handler sits outside.
    BackHandler(
        enabled = submenuMessage != null,
        onBack = { submenuMessage = null }
    )
    // The dialog exists only while a transaction is selected; tapping outside and pressing OK both
    // clear the selection, which removes the dialog on the next recomposition.
    selectedTransaction?.let { transaction ->
        AlertDialog(
            onDismissRequest = { selectedTransaction = null },
            confirmButton = {
                TextButton(onClick = { selectedTransaction = null }) {
                    // Uses the platform's built-in OK string, so it follows the device language
                    // without an app resource.
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(localized("Transaction")) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(text = transaction.description)
                    Text(
                        text = formatIsoDate(transaction.date),
                        style = TextStyles.footnote,
                        color = ColorTokens.textMuted()
                    )
                }
            }
        )
    }
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Mirrors the BackHandler: the toolbar arrow first clears an open submenu message
                // and calls onBack only when none is showing.
                IconButton(onClick = { if (submenuMessage != null) submenuMessage = null else onBack() }) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(text = node.name)
            }
        },
        content = { innerPadding ->
            app.finance.ui.FinanceDepartmentNodeContent(
                node = node,
                onTransactionClick = { selectedTransaction = it },
                onNodeClick = onNavigateToChildNode,
                submenuMessage = submenuMessage,
                modifier = Modifier.padding(innerPadding)
            )
        }
    )
}

@Composable
internal fun FinanceDepartmentTransactionRowCompactInternal(
    transaction: FinanceDepartmentTransaction,
    onClick: () -> Unit
) {
    // The whole row is the click target, and the surface fills the width so amounts line up at the
    // right edge across rows.
    FreedomSurface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text column all the width left after the amount, which pushes the
            // amount to the far end; long descriptions wrap up to two lines instead of squeezing
            // the amount.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = transaction.description,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2
                )
                Text(
                    text = formatIsoDate(transaction.date),
                    style = TextStyles.footnote,
                    color = ColorTokens.textMuted()
                )
            }
            // Shows the amount through its plain toString, with no rounding or currency
            // formatting, unlike the amount tile below.
            Text(
                text = transaction.amount.toString(),
                fontWeight = FontWeight.Bold,
                color = ColorTokens.accent()
            )
        }
    }
}

@Composable
internal fun FinanceDepartmentInfoAmountTileInternal(
    label: String,
    amount: Double,
    color: Color,
    modifier: Modifier
) {
    FreedomSurface(
        modifier = modifier
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                text = label,
                style = TextStyles.footnote,
                color = ColorTokens.textSecondary()
            )
            // Formats with exactly two decimals using the default locale, so 1234.5 shows as
            // 1234.50 and 7 as 7.00; the decimal separator follows the device locale.
            Text(
                text = "%.2f".format(amount),
                style = TextStyles.sectionTitle,
                fontWeight = FontWeight.ExtraBold,
                color = color
            )
        }
    }
}

@Composable
internal fun FinanceDepartmentInfoHeaderInternal(
    eyebrow: String,
    title: String
) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // The eyebrow goes through localized before uppercasing, while the title is shown exactly
        // as passed in.
        Text(
            text = localized(eyebrow).uppercase(),
            style = TextStyles.Caption,
            color = ColorTokens.textMuted()
        )
        Text(
            text = title,
            style = TextStyles.footnote,
            color = ColorTokens.textPrimary()
        )
    }
}

/**
 * Built lazily: the first read creates the vector and stores it in _receiptIcon, and each later
 * read returns that stored instance without rebuilding it.
 */
internal val ReceiptIcon: ImageVector
    get() = _receiptIcon ?: run {
        val vector = ImageVector.Builder(
            name = "Filled.Receipt",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).path(
            fill = SolidColor(Color.Black)
        ) {
            // Three filled bars, each 12 units wide and 2 tall, span x 6 to 18 at y 15–17, 11–13
            // and 7–9 of the 24-unit viewport.
            moveTo(18f, 17f)
            lineTo(6f, 17f)
            verticalLineToRelative(-2f)
            horizontalLineToRelative(12f)
            verticalLineToRelative(2f)
            close()
            moveTo(18f, 13f)
            lineTo(6f, 13f)
            verticalLineToRelative(-2f)
            horizontalLineToRelative(12f)
            verticalLineToRelative(2f)
            close()
            moveTo(18f, 9f)
            lineTo(6f, 9f)
            lineTo(6f, 7f)
            horizontalLineToRelative(12f)
            verticalLineToRelative(2f)
            close()
            // Outer outline: from the bottom-left corner the bottom edge zigzags in 1.5-unit steps
            // across to x 21, the right side rises to y 2, the top edge zigzags back to x 3, and
            // the left side closes the shape.
            moveTo(3f, 22f)
            lineToRelative(1.5f, -1.5f)
            lineTo(6f, 22f)
            lineToRelative(1.5f, -1.5f)
            lineTo(9f, 22f)
            lineToRelative(1.5f, -1.5f)
            lineTo(12f, 22f)
            lineToRelative(1.5f, -1.5f)
            lineTo(15f, 22f)
            lineToRelative(1.5f, -1.5f)
            lineTo(18f, 22f)
            lineToRelative(1.5f, -1.5f)
            lineTo(21f, 22f)
            lineTo(21f, 2f)
            lineToRelative(-1.5f, 1.5f)
            lineTo(18f, 2f)
            lineToRelative(-1.5f, 1.5f)
            lineTo(15f, 2f)
            lineToRelative(-1.5f, 1.5f)
            lineTo(12f, 2f)
            lineToRelative(-1.5f, 1.5f)
            lineTo(9f, 2f)
            lineTo(7.5f, 3.5f)
            lineTo(6f, 2f)
            lineTo(4.5f, 3.5f)
            lineTo(3f, 2f)
            verticalLineToRelative(20f)
            close()
        }.build()
        // Stores the built vector so the next read takes the cached branch.
        vector.also { _receiptIcon = it }
    }
