/*
 * Draws the pill-shaped badge a screen header shows. A HeaderBadge, read from localStyle unless
 * the caller passes one, picks a title and subtitle string pair. JvmName gives the Java facade
 * class the name TitleSection, so Java callers such as TitleSectionContent reach this function as
 * TitleSection.TitleSection.
 */
@file:JvmName("TitleSection")

package app.finance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R

/**
 * Style read when the caller passes none.
 */
val localStyle = staticCompositionLocalOf { HeaderBadge.NONE }

/**
 * The background uses RectangleShape but sits inside the CircleShape clip, so it shows rounded,
 * and the padding falls inside both.
 */
@Composable
fun TitleSection(modifier: Modifier = Modifier, style: HeaderBadge = localStyle.current) {
    // The branch is chosen by ordinal, so it follows the enum's declaration order: 1 is PERSONAL
    // and 2 is CHURCH, and reordering HeaderBadge would swap the badges.
    val strings = when (style.ordinal) {
        // The first style renders nothing.
        0 -> return
        1 -> Pair(stringResource(R.string.txt_title_section_2), stringResource(R.string.txt_subtitle_7))
        2 -> Pair(stringResource(R.string.txt_title_section), stringResource(R.string.txt_subtitle_6))
        else -> throw NoWhenBranchMatchedException()
    }
    val title = strings.first
    val subtitle = strings.second
    // Only the title is drawn as text; the subtitle goes into the content description.
    Text(
        title,
        modifier.clip(CircleShape).background(ColorTokens.surface2, RectangleShape).padding(horizontal = 8.dp, vertical = 2.dp)
            .semantics { contentDescription = subtitle },
        color = ColorTokens.inkSoft,
        maxLines = 1,
        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
    )
}
