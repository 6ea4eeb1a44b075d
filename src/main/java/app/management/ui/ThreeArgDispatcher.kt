/*
 * Dispatches a three-argument callback by switchIndex. Index 0 forwards three strings to
 * saveDraftSection on a LeadershipViewModel receiver and returns its result. Every other index
 * casts the receiver to h1.t_2, uses it as a View, and passes a density, a Size and a draw lambda
 * on to h1.H_2.a through K0.a_2.
 */
package app.management.ui

import android.content.res.Resources
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import app.management2.LeadershipViewModel

/** Forwards three string arguments to [LeadershipViewModel.saveDraftSection]. */
internal class ThreeArgDispatcher(private val switchIndex: Int, private val receiver: Any) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (switchIndex) {
            0 -> (receiver as LeadershipViewModel).saveDraftSection(p1 as String, p2 as String, p3 as String)
            else -> {
                // The first argument may only be null here.
                if (p1 != null) throw ClassCastException()
                val decorationSize = p2 as Size
                @Suppress("UNCHECKED_CAST")
                val drawDecoration = p3 as Function1<DrawScope, Unit>
                val view: View = receiver as h1.t_2
                val resources: Resources = view.context.resources
                // The density is built from the view's display metrics and its current font scale,
                // so drawing follows the device's pixel density.
                val density = Density(resources.displayMetrics.density, resources.configuration.fontScale)
                h1.H_2.a(view, null, K0.a_2(density, decorationSize, drawDecoration))
            }
        }

    }
}
