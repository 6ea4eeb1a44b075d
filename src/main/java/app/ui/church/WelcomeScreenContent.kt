/*
 * Supplies the welcome screen's fixed pieces as composable lambdas. A private factory maps an
 * index to content, and each internal val captures one index at initialization. Indexes 0 to 7
 * each draw one text from string resources. Indexes 8 and 10 draw the same back-arrow icon, and 9
 * draws a text in ink color with the overline style. Any other index draws a centered notice with
 * a QR icon. The vals add nothing beyond choosing the index.
 */
package app.ui.church

import app.finance.ui4.StringResources
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.QrCode
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R

// The icons the welcome screen draws.
private val qrCodeIcon get() = Icons.Filled.QrCode
/**
 * These getters read the icon from Icons on every access, and no backing field holds it.
 */
private val ArrowBackIcon get() = Icons.AutoMirrored.Filled.ArrowBack

/**
 * The when runs inside the lambda, so the index selects the content each time the lambda is
 * composed. There is no bounds check, so an index above 10, or a negative one, reaches the else
 * branch.
 */
private fun WelcomeScreenContent(index: Int) : @Composable () -> Unit = { when(index) {
    0 -> {
    Text(StringResources.getString(R.string.txt_welcome_screen_content_8)) }
    1 -> {
    Text(StringResources.getString(R.string.txt_welcome_screen_content_3), style = TextStyles.getOverlineStyle()) }
    2 -> {
    Text(StringResources.getString(R.string.txt_welcome_screen_content_6)) }
    3 -> {
    Text(StringResources.getString(R.string.txt_welcome_screen_content_5)) }
    4 -> {
    Text(StringResources.getString(R.string.txt_welcome_screen_content_4)) }
    5 -> {
    Text(StringResources.getString(R.string.txt_welcome_screen_content)) }
    6 -> {
    Text(StringResources.getString(R.string.txt_welcome_screen_content_2)) }
    7 -> {
    Text(StringResources.getString(R.string.txt_welcome_screen_content_9)) }
    8 -> {
    // Index 10 repeats this exact icon and description.
    Icon(ArrowBackIcon, StringResourceIds2.formatIntegerString("Back"), tint = ColorTokens.getInk()) }
    9 -> {
    Text(StringResources.getString(R.string.txt_welcome_screen_content_7), color = ColorTokens.getInk(), style = TextStyles.getOverlineStyle()) }
    10 -> {
    Icon(ArrowBackIcon, StringResourceIds2.formatIntegerString("Back"), tint = ColorTokens.getInk()) }
    else -> {
        Column(Modifier.fillMaxWidth(1.0f).padding(ThemeSpacing.cardPadding), Arrangement.spacedBy(10.dp), Alignment.CenterHorizontally) {
            // A null content description marks the icon as decorative, and the two texts below
            // carry the message.
            Icon(qrCodeIcon, null, Modifier.size(28.dp), tint = ColorTokens.getInkFaint())
            Text(StringResourceIds2.formatIntegerString("Newcomer QR isn't set up yet"), color = ColorTokens.getInk(), style = TextStyles.getOverlineStyle())
            // The Column centers both texts horizontally, and textAlign also centers this longer
            // text's wrapped lines.
            Text(StringResourceIds2.formatIntegerString("Your church doesn't have a welcome code configured yet. Contact your church administrator."), color = ColorTokens.getInkSoft(), textAlign = TextAlign.Center, style = TextStyles.getCounterStyle())
        }
    }
}
}

internal val TITLE_SCREEN: @Composable () -> Unit = WelcomeScreenContent(0)

internal val SUBTITLE_SCREEN: @Composable () -> Unit = WelcomeScreenContent(1)

internal val HEADING_SCREEN: @Composable () -> Unit = WelcomeScreenContent(2)

internal val CAPTION_SCREEN: @Composable () -> Unit = WelcomeScreenContent(3)

internal val FOOTER_SCREEN: @Composable () -> Unit = WelcomeScreenContent(4)

internal val LINK_SCREEN: @Composable () -> Unit = WelcomeScreenContent(5)

internal val HELP_SCREEN: @Composable () -> Unit = WelcomeScreenContent(6)

internal val BACK_SCREEN: @Composable () -> Unit = WelcomeScreenContent(7)

internal val BACK_NAV_SCREEN: @Composable () -> Unit = WelcomeScreenContent(8)

internal val TITLE_LABEL_SCREEN: @Composable () -> Unit = WelcomeScreenContent(9)

internal val BACK_NAV_ALT_SCREEN: @Composable () -> Unit = WelcomeScreenContent(10)

/**
 * Index 11 has no branch of its own, so it reaches the else branch and draws the QR notice.
 */
internal val QR_SETUP_SCREEN: @Composable () -> Unit = WelcomeScreenContent(11)
