/*
 * Lays out the report form as a padded, spaced list inside the scaffold's inner padding. The list
 * content is a ReportFormContent built from the context, post id, view model, navigator and the
 * many form states. It is the value read by M, rebuilt only when a tracked input check is true or
 * M gave Composer.Empty. It is then passed to F5_2.a together with the modifier, content padding
 * and arrangement.
 */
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
    val reasonState: androidx.compose.runtime.MutableState<Any?>,
    val otherReasonState: androidx.compose.runtime.MutableState<Any?>,
    val titleState: androidx.compose.runtime.MutableState<Any?>,
    val detailsState: androidx.compose.runtime.MutableState<Any?>,
    val targetState: androidx.compose.runtime.MutableState<Any?>,
    val attachmentState: androidx.compose.runtime.MutableState<Any?>,
    val sendingState: androidx.compose.runtime.MutableState<Any?>,
    val errorState: androidx.compose.runtime.MutableState<Any?>,
    val successState: androidx.compose.runtime.MutableState<Any?>,
    val firstState: androidx.compose.runtime.MutableState<Any?>,
    val secondState: androidx.compose.runtime.MutableState<Any?>,
    val thirdState: androidx.compose.runtime.MutableState<Any?>,
    val fourthState: androidx.compose.runtime.MutableState<Any?>,
    val fifthState: androidx.compose.runtime.MutableState<Any?>,
    val sixthState: androidx.compose.runtime.MutableState<Any?>,
    val seventhState: androidx.compose.runtime.MutableState<Any?>,
    val eighthState: androidx.compose.runtime.MutableState<Any?>,
    val ninthState: androidx.compose.runtime.MutableState<Any?>,
    val isSubmitting: Boolean
) : (androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: androidx.compose.foundation.layout.PaddingValues, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Only innerPadding is tracked: when the bits of 6 in changed are clear, dirty gets 4 if
        // composer.g(innerPadding) is true and 2 otherwise.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(innerPadding)) 4 else 2) else changed
        // The mask 0x13 keeps bits 16, 2 and 1, so skipping needs 16 and 2 set, 1 clear and D()
        // true; changed 16 with g false gives 18, which matches.
        if ((dirty and 0x13) == 18 && composer.D()) {
            composer.Q()
        } else {
            // Applies innerPadding first, then ThemeSpacing.horizontalPadding, with 0.0f and 2 as
            // the remaining arguments.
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
                composer.i(context) or composer.g(sendingState) or composer.g(postId)
            var content = composer.M()
            if (invalid || content == androidx.compose.runtime.Composer.Empty) {
                // The arguments are positional and their order differs from this class's
                // constructor (errorState comes right after reasonState, successState after
                // titleState), so they must follow ReportFormContent's own parameter order.
                val formContent = ReportFormContent(
                    context, postId, viewModel, navigator, reasonState, errorState, otherReasonState, titleState,
                    successState, firstState, secondState, thirdState, detailsState, targetState, attachmentState,
                    fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, sendingState,
                    isSubmitting
                )
                // The new content is both passed to g0 and used directly, so this pass and later
                // passes that reuse M's value get the same object.
                composer.g0(formContent)
                content = formContent
            }
            // This unchecked cast covers both the reused value and the new one, so any other
            // object returned by M at this point would throw ClassCastException.
            val listContent = content as Function1<Any?, Unit>
            composer.q(false)
            // isSubmitting reaches the list only through the rebuild check and the
            // ReportFormContent built above.
            app.finance.ui4.F5_2.a(modifier, null, contentPadding, arrangement, null, null, false, listContent, composer, 384, 234)
        }
    }
}
