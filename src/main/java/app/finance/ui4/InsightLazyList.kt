/*
 * A copy of the lazy grid layout of Compose Foundation (its internal item provider, measure policy
 * and semantics), moved out of InsightsScreen.kt, which never calls it. It stays out of the build:
 * the classes it uses are internal to the library.
 */
package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridBeyondBoundsState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemProvider
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridMeasurePolicy
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridSemanticState
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.scrollingContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// Vertical, non-reversed lazy grid layout.
@Composable
fun InsightLazyList(
    modifier: Modifier,
    state: LazyGridState,
    slots: LazyGridSlotsProvider,
    contentPadding: PaddingValues,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    content: LazyGridScope.() -> Unit,
) {
    // latestContent is the state the derived interval content reads, and each recomposition writes
    // the newest content lambda into it.
    val latestContent = rememberUpdatedState(content)
    // The item provider is read through derived state so content changes don't recreate the lambda.
    val itemProviderLambda: () -> LazyGridItemProvider = remember(state) {
        // With referential equality, every new LazyGridIntervalContent counts as a change. It is
        // only rebuilt when latestContent.value changes.
        val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
            LazyGridIntervalContent(latestContent.value)
        }
        // The provider depends on both the grid state and the interval content, so new content
        // gives a new provider.
        val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
            LazyGridItemProviderImpl(state, intervalContentState.value)
        }
        // Returning the property reference means each caller reads itemProviderState.value when it
        // calls. Measurement and semantics therefore see a new provider in their own reads.
        itemProviderState::value
    }
    // The false key never changes, so the semantic state is rebuilt only for a new grid state.
    val semanticState = remember(state, false) { LazyGridSemanticState(state) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = LocalGraphicsContext.current
    // The policy lambda is remembered on the grid's inputs, so it stays the same object until
    // state, slots, padding, an arrangement or the graphics context changes. The constant false
    // and true keys never cause a rebuild.
    val measurePolicy: LazyLayoutMeasureScope.(Constraints) -> MeasureResult = remember(
        state, slots, contentPadding, false, true, horizontalArrangement, verticalArrangement, graphicsContext,
    ) {
        // The policy gets the provider lambda rather than a provider, so each measure pass uses
        // whichever provider is current.
        LazyGridMeasurePolicy(
            state,
            contentPadding,
            itemProviderLambda,
            slots,
            verticalArrangement,
            horizontalArrangement,
            coroutineScope,
            graphicsContext,
        )
    }
    // A single fixed vertical orientation feeds the semantics, the beyond-bounds handling and the
    // scrolling container, so all three work along the same axis.
    val orientation = Orientation.Vertical
    // The caller's modifier comes first; then come the state's remeasurement and await-layout
    // hooks, then semantics that read items through the provider lambda.
    val semanticsModifier = modifier
        .then(state.remeasurementModifier)
        .then(state.awaitLayoutModifier)
        .lazyLayoutSemantics(itemProviderLambda, semanticState, orientation, userScrollEnabled)
    // Remembered per grid state, this lets the beyond-bounds modifier below lay out items past the
    // visible edge when asked. It uses the layout direction read on the next line.
    val beyondBoundsState = remember(state) { LazyGridBeyondBoundsState(state) }
    val layoutDirection = LocalLayoutDirection.current
    // userScrollEnabled goes to the semantics, the beyond-bounds modifier and scrollingContainer
    // alike, so a single flag sets user scrolling for all three. prefetchState lets the state
    // prepare items ahead of the viewport.
    LazyLayout(
        itemProviderLambda,
        semanticsModifier
            .lazyLayoutBeyondBoundsModifier(
                beyondBoundsState,
                state.beyondBoundsInfo,
                layoutDirection,
                orientation,
                userScrollEnabled,
            )
            .then(state.itemAnimator.modifier)
            .scrollingContainer(state, orientation, userScrollEnabled, flingBehavior, state.internalInteractionSource),
        state.prefetchState,
        measurePolicy,
    )
}
