/*
 * Holds six Dp steps and many alias vals copied from them, so changing a step's value changes
 * every alias set from it. An alias can also be pointed at another step on its own. Initializers
 * run top to bottom, so each alias follows its step.
 */
package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's spacing scale (4, 8, 12, 16, 24, 32 dp). The screens name the same steps in several
 * ways; each name below is one that they use.
 */
object ThemeSpacing {
    val xs = 4.dp
    val xSmall = xs
    val textPadding = xs
    val captionPadding = xs

    val sm = 8.dp
    val small = sm
    val smallGap = sm
    val cellPadding = sm
    val rowPaddingVertical = sm

    /**
     * md, at 12 dp, has the most aliases, and cornerRadius is one of them, so it also sets a
     * corner size.
     */
    val md = 12.dp
    val m = md
    val medium = md
    val itemSpacing = md
    val itemGap = md
    val gap = md
    val rowGap = md
    val rowSpacing = md
    val stackGap = md
    val stackSpacing = md
    val listGap = md
    val listSpacing = md
    val fieldGap = md
    val formGap = md
    val summaryGap = md
    val iconSpacing = md
    val cardGap = md
    val cardSpacing = md
    val gridGap = md
    val contentGap = md
    val blockGap = md
    val itemPadding = md
    val noticePadding = md
    val cornerRadius = md

    val lg = 16.dp
    val large = lg
    val base = lg
    val space16 = lg
    val padding = lg
    val contentPadding = lg
    val cardPadding = lg
    /**
     * Its getter would be getCardPadding, the same JVM name as cardPadding's getter, so it is
     * renamed to cardPaddingAlias().
     */
    @get:JvmName("cardPaddingAlias") val CardPadding = lg
    val rowPadding = lg
    val rowPaddingHorizontal = lg
    val headerPadding = lg
    val sectionPadding = lg
    val sheetPadding = lg
    val hubPadding = lg
    val screenPadding = lg
    val screen = lg
    val pagePadding = lg
    val pageGutter = lg
    val screenHorizontal = lg
    val horizontalPadding = lg
    val phoneHorizontal = lg
    val bottomPadding = lg

    val xl = 24.dp
    val xLarge = xl
    val extraLarge = xl
    val section = xl
    val sectionGap = xl
    val sectionSpacing = xl
    val groupGap = xl
    val screenPaddingWide = xl
    val screenPaddingExpanded = xl
    val screenWide = xl
    val pagePaddingWide = xl
    val contentPaddingWide = xl
    val tabletHorizontal = xl

    val xxl = 32.dp
    val xxLarge = xxl

    /**
     * These functions take the JVM names md, lg and xl and return the same values as the
     * properties.
     */
    @JvmName("md") fun getMd(): Dp = md
    @JvmName("lg") fun getLg(): Dp = lg
    @JvmName("xl") fun getXl(): Dp = xl
}
