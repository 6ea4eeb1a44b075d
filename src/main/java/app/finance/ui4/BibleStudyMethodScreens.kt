/*
 * Shows the Bible study methods as a list of cards, plus a detail screen for a single method.
 * GrowthScreen builds one card per entry in BibleStudyMethod.methods and passes the tapped method
 * to its caller through onSelectMethod. MethodDetailScreen renders the method it is given, and
 * neither screen navigates by itself. responsiveWidth and responsiveMaxWidth supply the width
 * limit that the list screen applies to its column.
 */
package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.growth.ui.BibleStudyMethod
import app.ui.ArrowUpSurface as ContentSurface
import app.ui.TitledHeader
import app.ui.theme.ThemeSpacing

// The Bible study methods screens, moved out of BibleStudyScreens.kt, whose One feed copy is not built.

@Composable
fun MethodDetailScreen(method: BibleStudyMethod, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // Header
        Row(Modifier.fillMaxWidth().padding(ThemeSpacing.screenPadding), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A fixed 36 dp button with a text arrow. It only calls onBack, leaving navigation to
            // the caller.
            IconButton(
                onClick = onBack,
                modifier = Modifier.size(36.dp)
            ) { Text("←", fontSize = 18.sp) }
            // Uses the same title and subtitle that GrowthScreen shows on this method's card, so
            // the header matches the card that was tapped.
            TitledHeader(title = method.title, caption = method.subtitle, eyebrow = "BIBLE STUDY")
        }
        // Horizontal padding matches the header row, and the bottom padding uses the shared theme
        // spacing.
        Column(Modifier.fillMaxSize().padding(horizontal = ThemeSpacing.screenPadding).padding(bottom = ThemeSpacing.bottomPadding)) {
            ContentSurface(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(horizontal = 12.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The method's guided steps are not in this version: its detail says what it will offer.
                    Text(method.comingSoonDetail, fontFamily = FontFamily.Monospace, fontSize = 10.sp, lineHeight = 14.sp)
                }
            }
        }
    }
}

// =========================================================================
// GrowthScreen
// =========================================================================

@Composable
fun GrowthScreen(onSelectMethod: (BibleStudyMethod) -> Unit, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(Modifier.fillMaxWidth().padding(ThemeSpacing.screenPadding), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.size(36.dp)
            ) { Text("←", fontSize = 18.sp) }
            TitledHeader("Bible Study", "GROWTH", "Go deeper into Scripture through guided study.")
        }
        // The width cap is applied before the padding, so the padding sits inside the limited
        // width.
        Column(
            Modifier.fillMaxSize()
                .responsiveWidth(responsiveMaxWidth())
                .padding(horizontal = ThemeSpacing.screenPadding)
                .padding(bottom = ThemeSpacing.bottomPadding),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Cards follow the order of BibleStudyMethod.methods. A tap hands the method to
            // onSelectMethod, and showing MethodDetailScreen is up to the caller.
            BibleStudyMethod.methods.forEach { method ->
                ContentSurface(
                    Modifier.fillMaxWidth(),
                    onClick = { onSelectMethod(method) }
                ) {
                    // The title is set bold with wide letter spacing above a smaller subtitle,
                    // both monospace to match the detail screen's text.
                    Column(Modifier.padding(horizontal = 12.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            method.title,
                            fontFamily = FontFamily.Monospace,
                            fontSize = 11.sp,
                            letterSpacing = 1.5.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            method.subtitle,
                            fontFamily = FontFamily.Monospace,
                            fontSize = 9.sp,
                            lineHeight = 12.sp
                        )
                    }
                }
            }
        }
    }
}

/** Caps the width of a screen's content at [maxWidth], so it stays a readable column on wide screens. */
fun Modifier.responsiveWidth(maxWidth: Dp): Modifier = widthIn(max = maxWidth)

/** The widest a screen's content grows: the compact-to-medium width breakpoint. */
fun responsiveMaxWidth(): Dp = 600.dp
