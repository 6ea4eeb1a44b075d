package app.post.ui

import android.content.Context
import app.feed.PostFeedViewModel
import app.ui.theme.ThemeSpacing

/**
 * Scaffold body of the report form: a padded lazy column whose content is remembered
 * and only rebuilt when one of the tracked inputs changes.
 */
class ReportFormLambda(
    val context: Context,
    val postId: String,
    val viewModel: PostFeedViewModel,
    val navigator: t2.j_2,
    val reasonState: v0.U_2<Any?>,
    val otherReasonState: v0.U_2<Any?>,
    val titleState: v0.U_2<Any?>,
    val detailsState: v0.U_2<Any?>,
    val targetState: v0.U_2<Any?>,
    val attachmentState: v0.U_2<Any?>,
    val sendingState: v0.U_2<Any?>,
    val errorState: v0.U_2<Any?>,
    val successState: v0.U_2<Any?>,
    val firstState: v0.U_2<Any?>,
    val secondState: v0.U_2<Any?>,
    val thirdState: v0.U_2<Any?>,
    val fourthState: v0.U_2<Any?>,
    val fifthState: v0.U_2<Any?>,
    val sixthState: v0.U_2<Any?>,
    val seventhState: v0.U_2<Any?>,
    val eighthState: v0.U_2<Any?>,
    val ninthState: v0.U_2<Any?>,
    val isSubmitting: Boolean
) : (b0.k0_2, v0.o_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: b0.k0_2, composer: v0.o_2, changed: Int) {
        // Mask 6 covers values 2 and 4. When both are clear, 4 is added if
        // composer.g(innerPadding) is true, and 2 otherwise. Otherwise changed is kept as it is.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(innerPadding)) 4 else 2) else changed
        // Mask 0x13 keeps values 1, 2 and 16. The body is skipped only when exactly 2 and 16 are
        // set (18) and composer.D() is also true.
        if ((dirty and 0x13) == 18 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c, innerPadding),
                ThemeSpacing.horizontalPadding, 0.0f, 2
            )
            val spacedAligned = b0.k_2.a
            val arrangement = b0.k_2.h(ThemeSpacing.itemSpacing)
            val contentPadding = androidx.compose.foundation.layout.a_2.e(0.0f, 8.0f, 0.0f, 24.0f, 5)
            composer.W(2034882582)
            // Only these inputs invalidate the remembered list content.
            val invalid = composer.g(reasonState) or composer.g(otherReasonState) or composer.i(viewModel) or
                composer.h(isSubmitting) or composer.g(titleState) or composer.g(detailsState) or
                composer.g(targetState) or composer.g(attachmentState) or composer.i(navigator) or
                composer.i(context) or composer.g(sendingState)
            var content = composer.M()
            // A new ReportFormContent is built when a tracked input changed or the slot still
            // holds v0.l_2.a. Otherwise the stored instance is cast and reused.
            if (invalid || content == v0.l_2.a) {
                val formContent = ReportFormContent(
                    context, postId, viewModel, navigator, reasonState, errorState, otherReasonState, titleState,
                    successState, firstState, secondState, thirdState, detailsState, targetState, attachmentState,
                    fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, sendingState,
                    isSubmitting
                )
                composer.g0(formContent)
                content = formContent
            }
            val listContent = content as Function1<Any?, Unit>
            // Pairs with composer.W(2034882582). Any early exit between the two would leave them
            // unmatched.
            composer.q(false)
            app.finance.ui4.F5_2.a(modifier, null, contentPadding, arrangement, null, null, false, listContent, composer, 384, 234)
        }
    }
}
