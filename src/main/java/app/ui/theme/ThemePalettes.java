package app.ui.theme;

import O0.N_2;

import v0.M0_2;

/**
 * Defines the light and dark color palettes, and the shared {@code localColors}
 * the theme reads the current palette from.
 */
public abstract class ThemePalettes {
    /**
     * Arguments are positional and must follow the RRColors constructor order exactly. Every color
     * slot is a long, so swapping two colors still compiles. Literals above Integer.MAX_VALUE
     * can't be int literals, so those go through d with a long.
     */
    public static final RRColors lightColors = new RRColors(
            N_2.d(4279706154L), // ink
            N_2.d(4283326309L), // inkSoft
            N_2.d(4284444275L), // inkFaint
            N_2.d(4294309878L), // paper
            N_2.d(4294967295L), // surface
            N_2.d(4293652975L), // surface2
            N_2.c(471278122), // line
            N_2.c(857154090), // lineStrong
            N_2.d(4278938490L), // accent
            N_2.d(4278734683L), // accentInk
            N_2.c(436956026), // accentSoft
            N_2.d(4294309878L), // accentOn
            N_2.d(4280774224L), // success
            N_2.c(439254363), // successSoft
            N_2.d(4286994714L), // warning
            N_2.c(446458655), // warningSoft
            N_2.d(4289870641L), // critical
            N_2.c(447888177), // criticalSoft
            N_2.d(4294967295L), // statusOn
            N_2.d(4287259904L), // goldInk
            N_2.d(4294243054L), // peribadiPaper
            false // isDark
    );

    /**
     * The goldInk, accent and accentInk literals here reappear in ColorTokens and must change with
     * them. paper, accentOn and statusOn share one value.
     */
    public static final RRColors darkColors = new RRColors(
            N_2.d(4294308328L), // ink
            N_2.d(4290228124L), // inkSoft
            N_2.d(4288451712L), // inkFaint
            N_2.d(4278914061L), // paper
            N_2.d(4279703578L), // surface
            N_2.d(4280295195L), // surface2
            N_2.c(452325864), // line
            N_2.c(871756264), // lineStrong
            N_2.d(4293177411L), // accent
            N_2.d(4294365818L), // accentInk
            N_2.c(618967107), // accentSoft
            N_2.d(4278914061L), // accentOn
            N_2.d(4285516700L), // success
            N_2.c(611306396), // successSoft
            N_2.d(4292905546L), // warning
            N_2.c(618695242), // warningSoft
            N_2.d(4293231481L), // critical
            N_2.c(619021177), // criticalSoft
            N_2.d(4278914061L), // statusOn
            N_2.d(4294096645L), // goldInk
            N_2.d(4279374614L), // peribadiPaper
            true // isDark
    );

    public static final M0_2 localColors;

    // The default value of localColors is the light palette.
    static {
        // DefaultValueProvider(0) returns lightColors. Static initializers run in textual order,
        // so lightColors is already set when this line runs.
        localColors = new M0_2(new DefaultValueProvider(0));
    }
}
