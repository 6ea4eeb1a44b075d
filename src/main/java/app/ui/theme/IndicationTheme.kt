package app.ui.theme

import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/**
 * Theme entry point: provides the RR colors together with a matching color scheme.
 */
object IndicationTheme {
    /**
     * Assigned after lightIndication. Both are built from the palettes, so ThemePalettes is
     * initialized first.
     */
    val darkIndication: ColorScheme

    // Provides the current palette; outside edit mode it also runs the system bar side effect.
    @Composable
    fun Content(darkTheme: Boolean, content: @Composable () -> Unit) {
        // The palette and the indication are picked from the same flag, so they match.
        val colors = if (darkTheme) ThemePalettes.darkColors else ThemePalettes.lightColors
        val localIndication = if (darkTheme) darkIndication else lightIndication
        val view: View = LocalView.current
        // In edit mode no side effect is set up. The palette is still provided below.
        if (!view.isInEditMode) {
            // A new ActionLambda is kept when the view, indication or darkTheme changed, or when
            // nothing was stored yet. Otherwise the stored one is reused.
            val sideEffect = remember(view, localIndication, darkTheme) { ActionLambda(view, localIndication, darkTheme) }
            SideEffect(sideEffect)
        }
        // colors becomes the value of localColors for content, and this is what the ColorTokens
        // getters read.
        CompositionLocalProvider(ThemePalettes.localColors provides colors) {
            ScreenContentLambda(localIndication, 0, content).Content()
        }
    }

    val lightIndication: ColorScheme

    init {
        val l = ThemePalettes.lightColors
        // Slots are named after the color scheme's roles; a palette field moved here changes
        // which role it fills. Roles not named keep the library's defaults.
        lightIndication = lightColorScheme(
            primary = l.accent, onPrimary = l.accentOn, primaryContainer = l.accentSoft, onPrimaryContainer = l.accentInk,
            secondary = l.surface2, onSecondary = l.ink, secondaryContainer = l.accentSoft, onSecondaryContainer = l.accentInk,
            background = l.paper, onBackground = l.ink, surface = l.surface, onSurface = l.ink,
            surfaceVariant = l.surface2, onSurfaceVariant = l.inkSoft, inverseSurface = l.ink, inverseOnSurface = l.paper,
            error = l.critical, onError = l.surface, errorContainer = l.criticalSoft, onErrorContainer = l.critical,
            outline = l.line, outlineVariant = l.lineStrong, surfaceContainer = l.surface, surfaceContainerHigh = l.surface,
            surfaceContainerHighest = l.surface2, surfaceContainerLow = l.surface, surfaceContainerLowest = l.surface)

        val d = ThemePalettes.darkColors
        darkIndication = darkColorScheme(
            primary = d.accent, onPrimary = d.paper, primaryContainer = d.accentSoft, onPrimaryContainer = d.accentInk,
            secondary = d.surface2, onSecondary = d.ink, secondaryContainer = d.accentSoft, onSecondaryContainer = d.accentInk,
            background = d.paper, onBackground = d.ink, surface = d.surface, onSurface = d.ink,
            surfaceVariant = d.surface2, onSurfaceVariant = d.inkSoft, surfaceTint = d.accent, inverseSurface = d.ink,
            inverseOnSurface = d.paper, error = d.critical, onError = d.paper, errorContainer = d.criticalSoft,
            onErrorContainer = d.critical, outline = d.line, outlineVariant = d.lineStrong,
            surfaceContainer = d.surface, surfaceContainerHigh = d.surface, surfaceContainerHighest = d.surface2,
            surfaceContainerLow = d.surface, surfaceContainerLowest = d.surface)
    }
}
