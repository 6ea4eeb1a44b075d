/*
 * Composable pieces for finance form screens, built on the shared ArrowUpSurface container. One
 * card passes its inputs unchanged to InfoCardContent, the other lays out its own column of text,
 * and a helper supplies a resource label when text is missing. None of them keep state, and clicks
 * go back to the caller through the lambdas passed in.
 */
@file:JvmMultifileClass
@file:JvmName("FormComponentsKt")

package app.finance.ui4

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.text.font.FontWeight
import app.attendance.InfoCardContent
import app.ui.ArrowUpSurface
import app.ui.CurrencyFormatter
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import com.melvaza.churchos.R

/**
 * The card always fills the available width, whatever modifier the caller passes. Count and
 * caption reach InfoCardContent as given, with defaults of 0 and null.
 */
@Composable
fun InfoCard(
    title: String,
    subtitle: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    caption: String? = null,
    count: Int = 0,
    // The permission the card's section needs; the screen that lists the card decides who sees it.
    @Suppress("UNUSED_PARAMETER") permissionKey: String? = null,
) {
    ArrowUpSurface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
    ) {
        InfoCardContent(title = title, subtitle = subtitle, icon = icon, count = count, caption = caption)
    }
}

@Composable
fun ValueCard(
    title: String,
    value: String,
    amount: Long,
    secondary: String? = null,
    onClick: (() -> Unit)? = null,
    modifier: Modifier,
) {
    // The clickable modifier is chained only when onClick is non-null, so a card without a handler
    // takes no taps. It comes after the caller's modifier, so padding set there also bounds the
    // tap area.
    ArrowUpSurface(modifier = modifier.then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)) {
        // The title, the value in the colour that amount carries, and the note when there is one.
        androidx.compose.foundation.layout.Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(localized(title).uppercase(), color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
            // The bits of amount are read as a packed Compose colour through toULong. A negative
            // Long becomes a large unsigned value rather than an error.
            Text(value, color = androidx.compose.ui.graphics.Color(amount.toULong()), style = TextStyles.numberStyle)
            // The isNullOrBlank check also smart-casts secondary to non-null, so a null, empty or
            // whitespace-only note adds no line.
            if (!secondary.isNullOrBlank()) Text(localized(secondary), color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
        }
    }
}

/**
 * This must run in composition because stringResource reads the current resources. Any null, empty
 * or whitespace-only value becomes the transaction label, and other text returns untouched.
 */
@Composable
fun textOrPlaceholder(value: String?): String =
    if (value.isNullOrBlank()) stringResource(R.string.txt_transaction_label) else value
