package app.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Defines the light and dark color palettes, and the shared {@code localColors}
 * the theme reads the current palette from.
 */
object ThemePalettes {
    /**
     * Arguments are positional and must follow the RRColors constructor order exactly. Every color
     * slot is a Color, so swapping two colors still compiles. Literals above Integer.MAX_VALUE
     * can't be int literals, so those go through Color with a long.
     */
    @JvmField
    val lightColors = RRColors(
            Color(4279706154L), // ink
            Color(4283326309L), // inkSoft
            Color(4284444275L), // inkFaint
            Color(4294309878L), // paper
            Color(4294967295L), // surface
            Color(4293652975L), // surface2
            Color(471278122), // line
            Color(857154090), // lineStrong
            Color(4278938490L), // accent
            Color(4278734683L), // accentInk
            Color(436956026), // accentSoft
            Color(4294309878L), // accentOn
            Color(4280774224L), // success
            Color(439254363), // successSoft
            Color(4286994714L), // warning
            Color(446458655), // warningSoft
            Color(4289870641L), // critical
            Color(447888177), // criticalSoft
            Color(4294967295L), // statusOn
            Color(4287259904L), // goldInk
            Color(4294243054L), // peribadiPaper
            false // isDark
    )

    /**
     * The goldInk, accent and accentInk literals here reappear in ColorTokens and must change with
     * them. paper, accentOn and statusOn share one value.
     */
    @JvmField
    val darkColors = RRColors(
            Color(4294308328L), // ink
            Color(4290228124L), // inkSoft
            Color(4288451712L), // inkFaint
            Color(4278914061L), // paper
            Color(4279703578L), // surface
            Color(4280295195L), // surface2
            Color(452325864), // line
            Color(871756264), // lineStrong
            Color(4293177411L), // accent
            Color(4294365818L), // accentInk
            Color(618967107), // accentSoft
            Color(4278914061L), // accentOn
            Color(4285516700L), // success
            Color(611306396), // successSoft
            Color(4292905546L), // warning
            Color(618695242), // warningSoft
            Color(4293231481L), // critical
            Color(619021177), // criticalSoft
            Color(4278914061L), // statusOn
            Color(4294096645L), // goldInk
            Color(4279374614L), // peribadiPaper
            true // isDark
    )

    // The default value of localColors is the light palette.
    // DefaultValueProvider(0) returns lightColors, and so does this default. Initializers run in
    // textual order, so lightColors is already set when this line runs.
    @JvmField
    val localColors: ProvidableCompositionLocal<RRColors> = staticCompositionLocalOf { lightColors }
}
