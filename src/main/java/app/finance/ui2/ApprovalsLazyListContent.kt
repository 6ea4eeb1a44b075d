/*
 * Fills a LazyListScope with one of five row layouts, chosen by variant, each drawing from the
 * same items list and onItem callback. Each branch builds a key provider, a content-type provider
 * and a LazyItemContent. It then passes them to LazyListScope.items with items.size as the count,
 * wrapping the content in a composable lambda instance.
 */
package app.finance.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.finance.ui.DispatchLambda
import app.finance.ui.ListIndexAccessor
import app.finance.ui.ResponseFieldMapper
import app.finance.ui3.IndexAccessLambda
import app.finance.ui3.LedgerActionLambda
import app.finance.ui3.ListItemGetter
import app.finance.ui3.ReportMapperLambda
import app.management.ui.FieldSelector
import app.management.ui.MultiActionLambda

// Content of several LazyColumn lists; [variant] selects which list is built.
// Every row is rendered by LazyItemContent with the given callback and list.

class ApprovalsLazyListContent(val variant: Int, val onItem: (Any?) -> Unit, val items: List<Any?>) : (LazyListScope) -> Unit {
  /**
   * The cast is needed because composableLambdaInstance returns a lambda that items must receive
   * as an item-scope composable taking the row index.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(scope: LazyListScope) {
    // Any variant other than 0 to 3 falls into the last branch, so an out-of-range value still
    // builds a list.
    when (variant) {
      0 -> {
        // Only this variant puts a single leading item ahead of the rows.
        scope.item(content = LazyListSingletons.leadingItem)
        val keyMapper = ResponseFieldMapper(8)
        val size = items.size
        val key = ListIndexAccessor(keyMapper, 4, items)
        val contentType = DispatchLambda(4, items)
        val content = LazyItemContent(0, onItem, items)
        scope.items(size, key, contentType, composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit)
      }
      1 -> {
        val size = items.size
        val contentType = LedgerActionLambda(13, items)
        val content = LazyItemContent(7, onItem, items)
        // A null key makes Compose key rows by position, so row state follows the index rather
        // than the data when items are inserted or removed; this branch also uses a different
        // lambda key from the others.
        scope.items(size, null, contentType, composableLambdaInstance(-1091073711, true, content) as @Composable LazyItemScope.(Int) -> Unit)
      }
      2 -> {
        val keyMapper = ReportMapperLambda(12)
        val size = items.size
        val key = IndexAccessLambda(keyMapper, 18, items)
        val contentType = ListItemGetter(6, items)
        val content = LazyItemContent(9, onItem, items)
        scope.items(size, key, contentType, composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit)
      }
      3 -> {
        val keySelector = FieldSelector(16)
        val size = items.size
        val key = MultiActionLambda(keySelector, 4, items)
        val contentType = ListItemGetter(19, items)
        val content = LazyItemContent(13, onItem, items)
        scope.items(size, key, contentType, composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit)
      }
      else -> {
        val keySelector = FieldSelector(15)
        val size = items.size
        val key = MultiActionLambda(keySelector, 5, items)
        val contentType = ListItemGetter(20, items)
        val content = LazyItemContent(14, onItem, items)
        scope.items(size, key, contentType, composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit)
      }
    }
  }
}
