/*
 * Draws the app's buttons and one vector icon. ActionButton picks a Material3 filled, outlined or
 * text button from the style's ordinal. All four share the shape, minimum height, padding rule and
 * icon-plus-text content set up before the branch. arrowDropDownIcon builds a small filled
 * triangle on first use and keeps it in a file-level variable, so later calls return the same
 * ImageVector.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import app.finance.ui.ButtonStyle
import app.ui.theme.AppColors
import app.ui.theme.Dimens

/**
 * Button in one of the app's styles, with an optional icon.
 */
@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    onClick: () -> Unit
) {
    // CircleShape rounds the ends fully, giving every style a pill outline.
    val shape = CircleShape
    // The text is localized once here and reused by whichever branch is taken.
    val localizedText = localize(text)
    // The minimum height is added after the caller's modifier, so a caller can make the button
    // taller but not shorter than Dimens.buttonHeight.
    val baseModifier = modifier.defaultMinSize(minHeight = Dimens.buttonHeight)

    // Ghost gets the small horizontal padding and every other style the large one.
    val contentPadding = when (style) {
        ButtonStyle.Ghost -> PaddingValues(horizontal = Dimens.spacingSmall)
        else -> PaddingValues(horizontal = Dimens.spacingLarge)
    }

    // One content lambda is shared by all branches, so the icon always comes before the text. The
    // icon has no description because the text labels it.
    val content: @Composable () -> Unit = {
        if (icon != null) {
            Icon(imageVector = icon, contentDescription = null)
        }
        Text(localizedText)
    }

    // Branches follow the declaration order of ButtonStyle
    when (style.ordinal) {
        0 -> {
            Button(
                onClick = onClick,
                modifier = baseModifier,
                enabled = enabled,
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    AppColors.primary,
                    AppColors.onPrimary,
                    AppColors.disabledContainer,
                    AppColors.disabledContent
                ),
                contentPadding = contentPadding
            ) {
                content()
            }
        }
        1 -> {
            // A 1 dp outline border is the only thing that sets this style apart from a plain
            // surface button.
            val border = BorderStroke(1.dp, AppColors.outline)
            OutlinedButton(
                onClick = onClick,
                modifier = baseModifier,
                enabled = enabled,
                shape = shape,
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = AppColors.surface,
                    contentColor = AppColors.onSurface,
                    disabledContainerColor = AppColors.surface,
                    disabledContentColor = AppColors.disabledContent
                ),
                border = border,
                contentPadding = contentPadding
            ) {
                content()
            }
        }
        2 -> {
            Button(
                onClick = onClick,
                modifier = baseModifier,
                enabled = enabled,
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    AppColors.secondary,
                    AppColors.onSecondary,
                    AppColors.disabledContainer,
                    AppColors.disabledContent
                ),
                contentPadding = contentPadding
            ) {
                content()
            }
        }
        3 -> {
            // A text button has no container, so only the content and disabled content colours are
            // set.
            TextButton(
                onClick = onClick,
                modifier = baseModifier,
                enabled = enabled,
                shape = shape,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = AppColors.accent,
                    disabledContentColor = AppColors.disabledContent
                ),
                contentPadding = contentPadding
            ) {
                content()
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Null until the first call to arrowDropDownIcon, then holds the built icon.
 */
private var arrowDropDown: ImageVector? = null

fun arrowDropDownIcon(): ImageVector {
    val cached = arrowDropDown
    // Every call after the first returns here without building again.
    if (cached != null) {
        return cached
    }
    // The 24 dp size matches the 24-unit viewport, so one path unit is one dp.
    val builder = ImageVector.Builder(
        name = "Filled.ArrowDropDown",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val fill = SolidColor(Color.Black)
    val pathData = ArrayList<PathNode>(32)
    // The path starts at (7, 10), goes to (12, 15) and then to (17, 10), and closes back. The
    // result is a downward triangle 10 units wide and 5 tall with its tip at the centre column.
    pathData.add(PathNode.MoveTo(7.0f, 10.0f))
    pathData.add(PathNode.RelativeLineTo(5.0f, 5.0f))
    pathData.add(PathNode.RelativeLineTo(5.0f, -5.0f))
    pathData.add(PathNode.Close)
    // The fill is black; Icon tints it with its own colour when it draws the vector.
    builder.addPath(pathData = pathData, pathFillType = PathFillType.NonZero, fill = fill)
    val icon = builder.build()
    // The icon is stored before returning so that every later call gets this same instance.
    arrowDropDown = icon
    return icon
}
