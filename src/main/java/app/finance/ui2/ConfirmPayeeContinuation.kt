/*
 * Draws one of several Material 3 chrome pieces, chosen by one integer: a top app bar, a
 * navigation icon button, a filled button, or a row with a text label and a button. Callers build
 * an instance with a variant number and a click callback, then invoke it like a composable
 * function. Most bar variants draw their navigation icon by building a second instance with the
 * paired icon variant and the same callback, so the icon reacts to the bar's click handler. The
 * instance holds no state of its own, and every call recomposes from the two constructor values.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing
import app.ui.theme.TextStyles
import app.attendance.ComposeLambdas
import app.attendance.DialogLambdas
import app.attendance.IconButtonParts
import app.attendance.RowLambdas
import app.attendance.ScreenLambdas
import app.finance.ui3.ComposableCache2

/**
 * Shared top bar, icon button and button content; [variant] selects what is drawn.
 */
class ConfirmPayeeContinuation(
    private val variant: Int,
    private val onClick: () -> Unit
) {
    /**
     * Must be called from a composable context. The opt-in is needed because Material 3 marks
     * TopAppBar experimental, and only the bar variants use it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Each matched variant draws exactly one top-level element and returns at once. Values 0
        // through 28 are matched here, and any other number, including a negative one, falls
        // through to the default button after the when.
        when (variant) {
            // Icon variants 0, 2, 4, 6, 8, 10, 12 and 14 are the navigation icons that the bar
            // variant one above each of them embeds, and each passes onClick straight to the icon
            // button.
            0 -> {
                IconButton(
                    onClick = onClick,
                    content = TopBarSlots.detailNavigationIcon
                )
                // Without this return the code would continue to the default button below and draw
                // a second element under the first.
                return
            }
            1 -> {
                // Bar 1 embeds icon 0 as its navigation icon, and the title slot gets no click
                // handler, so only the icon reacts to onClick. Bars 3 to 15, 18 and 21 follow the
                // same pattern, each pairing with the icon variant one below it. The pairing
                // exists only as the literal number, so renumbering one side breaks the link.
                TopAppBar(
                    title = TopBarSlots.detailTitle,
                    navigationIcon = {
                        ConfirmPayeeContinuation(
                            variant = 0,
                            onClick = onClick
                        )()
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorTokens.getPaper()
                    )
                )
                return
            }
            2 -> {
                IconButton(
                    onClick = onClick,
                    content = TopBarSlots.navigationIcon
                )
                return
            }
            3 -> {
                TopAppBar(
                    title = TopBarSlots.title,
                    navigationIcon = {
                        ConfirmPayeeContinuation(
                            variant = 2,
                            onClick = onClick
                        )()
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorTokens.getPaper()
                    )
                )
                return
            }
            4 -> {
                IconButton(
                    onClick = onClick,
                    content = HeaderSlots.navigationIcon
                )
                return
            }
            5 -> {
                TopAppBar(
                    title = HeaderSlots.title,
                    navigationIcon = {
                        ConfirmPayeeContinuation(
                            variant = 4,
                            onClick = onClick
                        )()
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorTokens.getPaper()
                    )
                )
                return
            }
            6 -> {
                IconButton(
                    onClick = onClick,
                    content = ToolbarSlots.navigationIcon
                )
                return
            }
            7 -> {
                TopAppBar(
                    title = ToolbarSlots.title,
                    navigationIcon = {
                        ConfirmPayeeContinuation(
                            variant = 6,
                            onClick = onClick
                        )()
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorTokens.getPaper()
                    )
                )
                return
            }
            8 -> {
                IconButton(
                    onClick = onClick,
                    content = AppBarParts.navigationIcon
                )
                return
            }
            9 -> {
                TopAppBar(
                    title = AppBarParts.title,
                    navigationIcon = {
                        ConfirmPayeeContinuation(
                            variant = 8,
                            onClick = onClick
                        )()
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorTokens.getPaper()
                    )
                )
                return
            }
            10 -> {
                IconButton(
                    onClick = onClick,
                    content = ScreenChrome.navigationIcon
                )
                return
            }
            11 -> {
                TopAppBar(
                    title = ScreenChrome.title,
                    navigationIcon = {
                        ConfirmPayeeContinuation(
                            variant = 10,
                            onClick = onClick
                        )()
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorTokens.getPaper()
                    )
                )
                return
            }
            12 -> {
                IconButton(
                    onClick = onClick,
                    content = BarContent.navigationIcon
                )
                return
            }
            13 -> {
                TopAppBar(
                    title = BarContent.title,
                    navigationIcon = {
                        ConfirmPayeeContinuation(
                            variant = 12,
                            onClick = onClick
                        )()
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorTokens.getPaper()
                    )
                )
                return
            }
            14 -> {
                IconButton(
                    onClick = onClick,
                    content = TitleBarParts.navigationIcon
                )
                return
            }
            15 -> {
                TopAppBar(
                    title = TitleBarParts.title,
                    navigationIcon = {
                        ConfirmPayeeContinuation(
                            variant = 14,
                            onClick = onClick
                        )()
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorTokens.getPaper()
                    )
                )
                return
            }
            // Variant 16 is a standalone icon button that no bar variant embeds.
            16 -> {
                IconButton(
                    onClick = onClick,
                    content = OverlayParts.icon
                )
                return
            }
            // Because 16 is standalone, the next pair shifts by one: icon 17 goes with bar 18, so
            // from here the even/odd pattern of 0 to 15 no longer holds.
            17 -> {
                IconButton(
                    onClick = onClick,
                    content = PanelHeaderParts.navigationIcon
                )
                return
            }
            18 -> {
                TopAppBar(
                    title = PanelHeaderParts.title,
                    navigationIcon = {
                        ConfirmPayeeContinuation(
                            variant = 17,
                            onClick = onClick
                        )()
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorTokens.getPaper()
                    )
                )
                return
            }
            // Variants 19, 22, 23, 24 and 26 use a filled Button instead of an icon button, and
            // only the content slot differs between them.
            19 -> {
                Button(
                    onClick = onClick,
                    content = EditorChrome.buttonContent
                )
                return
            }
            20 -> {
                IconButton(
                    onClick = onClick,
                    content = EditorChrome.navigationIcon
                )
                return
            }
            21 -> {
                TopAppBar(
                    title = EditorChrome.title,
                    navigationIcon = {
                        ConfirmPayeeContinuation(
                            variant = 20,
                            onClick = onClick
                        )()
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ColorTokens.getPaper()
                    )
                )
                return
            }
            22 -> {
                Button(
                    onClick = onClick,
                    content = ActionButtonParts.buttonContent
                )
                return
            }
            23 -> {
                Button(
                    onClick = onClick,
                    content = ComposeLambdas.buttonContent
                )
                return
            }
            24 -> {
                Button(
                    onClick = onClick,
                    content = ScreenLambdas.buttonContent
                )
                return
            }
            // Variant 25 is the only one that lays out more than one element: a padded row with a
            // text label and a button, both centered vertically.
            25 -> {
                Row(
                    modifier = Modifier.padding(ThemeSpacing.rowPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is looked up by a literal numeric resource id instead of an R
                    // reference, so the text shown depends on that id still pointing at the
                    // intended string.
                    val inputValue: String = stringResource(
                        id = 2131691122
                    )
                    // Weight 1 with fill true gives the text all the width left after the button
                    // is measured. This pushes the button to the row's end edge, and a long label
                    // wraps within that space instead of squeezing the button.
                    Text(
                        text = inputValue,
                        modifier = Modifier.weight(
                            weight = 1.0f,
                            fill = true
                        ),
                        color = ColorTokens.getAccent(),
                        style = TextStyles.sectionTitle
                    )
                    // The button uses the same onClick as the other variants, and the text beside
                    // it is not clickable.
                    Button(
                        onClick = onClick,
                        content = RowLambdas.buttonContent
                    )
                }
                return
            }
            26 -> {
                Button(
                    onClick = onClick,
                    content = DialogLambdas.buttonContent
                )
                return
            }
            // Variants 27 and 28 draw the same kind of icon button from one holder, using its icon
            // and alternateIcon slots respectively.
            27 -> {
                IconButton(
                    onClick = onClick,
                    content = IconButtonParts.icon
                )
                return
            }
            28 -> {
                IconButton(
                    onClick = onClick,
                    content = IconButtonParts.alternateIcon
                )
                return
            }
        }
        
        // This is the default for any variant not matched above. Because every matched branch
        // returns, it is reached only for unmatched numbers such as 29 or -1.
        Button(
            onClick = onClick,
            content = ComposableCache2.buttonContent
        )
    }
}
