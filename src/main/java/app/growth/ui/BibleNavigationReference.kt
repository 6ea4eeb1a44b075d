/*
 * Forwards a call with a string and an integer to the top-level navigateTo function, adding the
 * stored view model and navigation callback; arity 2 lets the object act as a reference named
 * navigateTo.
 */
package app.growth.ui

import app.screens.navigateTo
import com.melvaza.churchos.growth.viewmodel.GrowthViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/** Reference to the local navigateTo function of BibleTabScreen. */
class BibleNavigationReference(
    val viewModel: GrowthViewModel,
    val navigate: (String, Int) -> Unit,
    val kind: Int,
) : FunctionReferenceImpl(
    2,
    Intrinsics.Kotlin::class.java,
    "navigateTo",
    "BibleTabScreen\$navigateTo\$221(Lcom/melvaza/churchos/growth/viewmodel/GrowthViewModel;Lkotlin/jvm/functions/Function2;Ljava/lang/String;I)V",
    0,
), (String, Int) -> Unit {
    override fun invoke(p0: String, p1: Int) {
        // Both branches make the same call, so kind never changes the outcome.
        when (kind) {
            0 -> navigateTo(viewModel, navigate, p0, p1)
            else -> navigateTo(viewModel, navigate, p0, p1)
        }
    }
}
