/*
 * Draws a full-width screen header. The title is passed through translate and shown below
 * TitleSection in a start-aligned column, with ThemeSpacing.base between the children. The second
 * overload places a small eyebrow label above the first header, with no added spacing between the
 * two.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.finance.ui.TitleSection
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * A full-width screen header showing a localized title.
 */
@Composable
fun TitledHeader(
    title: String,
    subtitle: String? = null,
    caption: String? = null,
    modifier: Modifier = Modifier
) {
    // The title is resolved before the column is built, so the Text shows the translated title
    // instead of the raw key.
    val resolvedTitle = translate(title)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.base),
        horizontalAlignment = Alignment.Start
    ) {
        TitleSection()

        // Primary Title
        Text(
            text = resolvedTitle,
            style = TextStyles.titleStyle,
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}

/** The same header under an eyebrow, a small label naming the area, set above it. */
@Composable
fun TitledHeader(
    title: String,
    subtitle: String? = null,
    caption: String? = null,
    modifier: Modifier = Modifier,
    eyebrow: String,
) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        Text(text = eyebrow, style = TextStyles.tinyStyle, color = MaterialTheme.colorScheme.onBackground)
        // The caller's modifier applies only to the outer column; the inner header gets the
        // default Modifier.
        TitledHeader(title, subtitle, caption)
    }
}
