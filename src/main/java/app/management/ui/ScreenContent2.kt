/*
 * Renders one fixed piece of UI, picked by an integer id given at construction: a back-arrow icon,
 * a single text label, a styled caption or a hint block. The companion holds a prebuilt instance
 * for each id from 0 to 22, so callers pick a piece by using screenN and calling Content inside a
 * composition. Content keeps no state of its own. Each branch takes its text from StringResources
 * or StringResourceIds2 and its colours, spacing and text styles from the theme objects, so the
 * output changes only when those sources do.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.ui4.ReportHelpers
import app.finance.ui4.StringResources
import app.icons.ArrowBackIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.HintIcon
import app.ui.PlanScreens
import app.ui.StringResourceIds2
import com.melvaza.churchos.R

/**
 * __id never changes after construction; any value outside 0 to 21, negatives included, falls to
 * the else branch.
 */
internal class ScreenContent2(private val __id: Int) {
    @Composable
    fun Content() {
    // Branches 0, 1, 2 and 8 draw the same back icon, and 10 and 21 show the same string. A new id
    // needs its own branch placed before else, or it shows the else caption.
    when (__id) {
        // The description comes from StringResourceIds2 with a literal argument rather than from a
        // resource id as in branch 6.
        0 -> Icon(
                            imageVector = ArrowBackIcon.imageVector(),
                            contentDescription = StringResourceIds2.formatIntegerString("Back"),
                            tint = ColorTokens.getInk(),
                        )
        1 -> Icon(
                        imageVector = ArrowBackIcon.imageVector(),
                        contentDescription = StringResourceIds2.formatIntegerString("Back"),
                        tint = ColorTokens.getInk(),
                    )
        2 -> Icon(
                imageVector = ArrowBackIcon.imageVector(),
                contentDescription = StringResourceIds2.formatIntegerString("Back"),
                tint = ColorTokens.getInk(),
            )
        // Branches 3, 9 and else share one caption pattern: soft ink with counterStyle. Here it
        // uses captionPadding, while 9 and else use sectionPadding.
        3 -> {
                val s = StringResources.string(R.string.church_admin_06)
                Text(
                    text = s,
                    modifier = Modifier.padding(ThemeSpacing.captionPadding),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle,
                )
            }
        4 -> Text(text = StringResources.string(R.string.church_admin_84))
        5 -> Text(text = StringResources.string(R.string.formatIntegerString_8))
        // Unlike 0, 1, 2 and 8, this back icon takes its vector from PlanScreens and its
        // description from a string resource, so its look or text can differ from theirs.
        6 -> Icon(
                            imageVector = PlanScreens.getArrowBackIcon(),
                            contentDescription = StringResources.string(R.string.church_a11y_back),
                            tint = ColorTokens.getInk(),
                        )
        7 -> Text(text = StringResources.string(R.string.financial_approva))
        8 -> Icon(
                                imageVector = ArrowBackIcon.imageVector(),
                                contentDescription = StringResourceIds2.formatIntegerString("Back"),
                                tint = ColorTokens.getInk(),
                            )
        // Same caption pattern as branch 3, but with sectionPadding instead of captionPadding.
        9 -> {
            val s = StringResources.string(R.string.church_admin_19)
            Text(
                text = s,
                modifier = Modifier.padding(ThemeSpacing.sectionPadding),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.counterStyle,
            )
        }
        10 -> Text(text = StringResources.string(R.string.formatIntegerString_9))
        // Stacks a 14 dp hint icon above a footnote line, with 8 dp between them, both centred
        // horizontally inside sectionPadding.
        11 -> Column(
                                    Modifier.padding(ThemeSpacing.sectionPadding),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // A null contentDescription marks the icon as decorative for
                                    // accessibility services; the Text below carries the meaning.
                                    Icon(
                                        imageVector = HintIcon.imageVector(),
                                        contentDescription = null,
                                        modifier = Modifier.size(14.dp),
                                        tint = ColorTokens.getInkSoft(),
                                    )
                                    // Soft ink with footnoteStyle, unlike the counterStyle
                                    // captions elsewhere in this when.
                                    Text(
                                        text = StringResources.string(R.string.church_other_49),
                                        color = ColorTokens.getInkSoft(),
                                        style = TextStyles.footnoteStyle,
                                    )
                                }
        12 -> Text(text = StringResources.string(R.string.church_other_31))
        // It has no description and no tint argument, so Compose treats it as decorative and draws
        // it with Icon's default tint.
        13 -> Icon(
                                imageVector = ReportHelpers.getSearchIcon(),
                                contentDescription = null,
                            )
        14 -> Text(text = StringResources.string(R.string.church_other_52))
        15 -> Text(text = StringResources.string(R.string.puls_36))
        16 -> Text(text = StringResources.string(R.string.fellow_sign))
        17 -> Text(text = StringResources.string(R.string.bulk_impor))
        18 -> Text(text = StringResources.string(R.string.contact_import))
        19 -> Text(text = StringResources.string(R.string.roll_call_import))
        20 -> Text(text = StringResources.string(R.string.roll_call_import_infer_title))
        21 -> Text(text = StringResources.string(R.string.formatIntegerString_9))
        else -> {
                                // Reached by id 22, which is screen22, and by any other id not
                                // matched above.
                                val s = StringResources.string(R.string.church_admin_15)
                                Text(
                                    text = s,
                                    modifier = Modifier.padding(ThemeSpacing.sectionPadding),
                                    color = ColorTokens.getInkSoft(),
                                    style = TextStyles.counterStyle,
                                )
                            }
    }
    }

    /**
     * One shared instance per id: screenN holds id N, so screen0 to screen21 each hit their own
     * branch and screen22 is the only one that reaches else.
     */
    companion object {
        val screen0 = ScreenContent2(0)
        val screen1 = ScreenContent2(1)
        val screen2 = ScreenContent2(2)
        val screen3 = ScreenContent2(3)
        val screen4 = ScreenContent2(4)
        val screen5 = ScreenContent2(5)
        val screen6 = ScreenContent2(6)
        val screen7 = ScreenContent2(7)
        val screen8 = ScreenContent2(8)
        val screen9 = ScreenContent2(9)
        val screen10 = ScreenContent2(10)
        val screen11 = ScreenContent2(11)
        val screen12 = ScreenContent2(12)
        val screen13 = ScreenContent2(13)
        val screen14 = ScreenContent2(14)
        val screen15 = ScreenContent2(15)
        val screen16 = ScreenContent2(16)
        val screen17 = ScreenContent2(17)
        val screen18 = ScreenContent2(18)
        val screen19 = ScreenContent2(19)
        val screen20 = ScreenContent2(20)
        val screen21 = ScreenContent2(21)
        val screen22 = ScreenContent2(22)
    }
}
