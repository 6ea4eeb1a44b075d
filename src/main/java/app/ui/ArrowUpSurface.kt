package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing

/** Rounded, lightly shadowed and outlined surface; it is clickable only when [onClick] is given. */
@Composable
fun iconSurface(
    modifier: Modifier = Modifier,
    padding: Dp = ThemeSpacing.padding,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Shadow comes before clip so it draws outside the rounded shape; clip comes last so content
    // is cut to the same corners as the border.
    val surfaceModifier = modifier
        .shadow(
            2.dp,
            RoundedCornerShape(ThemeSpacing.cornerRadius),
            ambientColor = ColorTokens.shadow().copy(alpha = 0.06f),
            spotColor = ColorTokens.shadow().copy(alpha = 0.06f),
        )
        .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(ThemeSpacing.cornerRadius))
        .clip(RoundedCornerShape(ThemeSpacing.cornerRadius))
    // Separate overloads so that only a given onClick makes the surface clickable; without it no
    // click handling or ripple is attached.
    // The content sits inside [padding]; a caller passes 0 dp for content that pads itself.
    val padded: @Composable () -> Unit = { Box(Modifier.padding(padding)) { content() } }
    if (onClick != null) {
        Surface(onClick = onClick, modifier = surfaceModifier, color = MaterialTheme.colorScheme.surface, content = padded)
    } else {
        Surface(modifier = surfaceModifier, color = MaterialTheme.colorScheme.surface, content = padded)
    }
}

/** The same surface as a card whose children stack in a column. */
@Composable
fun SectionCard(
    modifier: Modifier = Modifier,
    padding: Dp = ThemeSpacing.padding,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) = iconSurface(modifier, padding, onClick) { Column(content = content) }

/** The same card under the name other screens call it by. */
@Composable
fun AppCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    SectionCard(modifier, content = content)

/** The surface and icon of this file, under the names the screens call them by. */
object ArrowUpSurface {
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        padding: Dp = ThemeSpacing.padding,
        onClick: (() -> Unit)? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) = app.ui.SectionCard(modifier, padding, onClick, content)

    @Composable
    fun iconSurface(
        modifier: Modifier = Modifier,
        padding: Dp = ThemeSpacing.padding,
        onClick: (() -> Unit)? = null,
        content: @Composable () -> Unit,
    ) = app.ui.iconSurface(modifier, padding, onClick, content)

    @Composable
    fun vSettingsCard(
        modifier: Modifier = Modifier,
        padding: Dp = ThemeSpacing.padding,
        onClick: (() -> Unit)? = null,
        content: @Composable () -> Unit,
    ) = app.ui.iconSurface(modifier, padding, onClick, content)

    @Composable
    fun SectionCard(
        modifier: Modifier = Modifier,
        padding: Dp = ThemeSpacing.padding,
        onClick: (() -> Unit)? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) = app.ui.SectionCard(modifier, padding, onClick, content)

    fun arrowUpIcon(): ImageVector = app.ui.arrowUpIcon()
}

fun arrowUpIcon(): ImageVector {
    // Built on the first call, then the cached vector is returned on every later call.
    cachedArrowUp?.let { return it }
    return ImageVector.Builder("Filled.ArrowUpward", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(4f, 12f); lineToRelative(1.41f, 1.41f); lineTo(11f, 7.83f)
            verticalLineTo(20f); horizontalLineToRelative(2f); verticalLineTo(7.83f)
            lineToRelative(5.58f, 5.59f); lineTo(20f, 12f); lineToRelative(-8f, -8f)
            lineToRelative(-8f, 8f); close()
        }
    }.build().also { cachedArrowUp = it }
}

/**
 * Null until arrowUpIcon first runs.
 */
private var cachedArrowUp: ImageVector? = null
