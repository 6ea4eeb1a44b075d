/*
 * Supplies fixed pieces of budget-code UI as reusable composable lambdas: short text labels,
 * progress spinners, a hint row and full-width icon surfaces. Each companion value builds a
 * BudgetCodeComposables with one fixed index and calls Content, whose when block picks the
 * elements to emit for that index. No state is shared, since an instance holds only its index.
 * Every branch reads its text, colors and styles from StringResources, stringLocalizer,
 * ColorTokens and TextStyles during composition. Callers place a lambda in a RowScope or
 * LazyItemScope slot that matches its declared receiver.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melvaza.churchos.R
import app.finance.ui4.StringResources
import app.ui.ArrowUpSurface
import app.ui.getAddIcon
import app.ui.stringLocalizer
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

// Shared composable lambdas; each instance renders the content selected by its index.
internal class BudgetCodeComposables(private val index: Int) {
    /**
     * Puts the chosen branch's elements straight into the caller's layout with no wrapper, so the
     * arrangement around them comes from wherever the lambda is invoked.
     */
    @Composable
    fun Content() {
        // Indexes 0 to 28 each have a branch, and any other value, including 29 from lambda-30 or
        // a negative number, falls to the else branch. Some branches render the same thing: 3 and
        // 25 both show action_confirm, and 10, 11 and 14 all show budget_allocate_outside in the
        // soft ink color, so editing one of them does not change the others.
        when (index) {
            0 -> {
                Text(text = StringResources.stringResource(R.string.action_continue))
            }
            1 -> {
                // Fills the full width with an ArrowUpSurface whose inner content is
                // BudgetScreenLambdas.surfaceContent; index 4 uses the alternate content of the
                // same object.
                ArrowUpSurface.iconSurface(modifier = Modifier.fillMaxWidth(), content = BudgetScreenLambdas.surfaceContent)
            }
            2 -> {
                CircularProgressIndicator()
            }
            3 -> {
                Text(text = StringResources.stringResource(R.string.action_confirm))
            }
            4 -> {
                ArrowUpSurface.iconSurface(modifier = Modifier.fillMaxWidth(), content = BudgetScreenLambdas.alternateSurfaceContent)
            }
            5 -> {
                Text(text = StringResources.stringResource(R.string.action_save))
            }
            6 -> {
                // Unlike the R.string branches, this text comes from stringLocalizer with a
                // literal English key, as do indexes 12, 15 to 20 and 22 to 24 and the else
                // branch.
                Text(text = stringLocalizer("Skip"))
            }
            7 -> {
                Text(text = StringResources.stringResource(R.string.action_cancel))
            }
            8 -> {
                Text(text = StringResources.stringResource(R.string.action_delete))
            }
            9 -> {
                Text(
                    text = StringResources.stringResource(R.string.action_ok),
                    fontWeight = FontWeight.SemiBold,
                )
            }
            10 -> {
                Text(
                    text = StringResources.stringResource(R.string.budget_allocate_outside),
                    color = ColorTokens.getInkSoft(),
                )
            }
            11 -> {
                Text(
                    text = StringResources.stringResource(R.string.budget_allocate_outside),
                    color = ColorTokens.getInkSoft(),
                )
            }
            12 -> {
                // Emits three siblings with no wrapping Row: a 16 dp add icon, an 8 dp spacer and
                // a hint-styled label. They sit side by side only because lambda-13 runs in a
                // RowScope. The icon has a null content description, so the label is the only text
                // it carries.
                Icon(
                    imageVector = getAddIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = stringLocalizer("Add Budget Line"), style = TextStyles.hintStyle)
            }
            13 -> {
                Text(
                    text = StringResources.stringResource(R.string.budget_edit_code),
                    style = TextStyles.hintStyle,
                    color = ColorTokens.getAccent(),
                )
            }
            14 -> {
                Text(
                    text = StringResources.stringResource(R.string.budget_allocate_outside),
                    color = ColorTokens.getInkSoft(),
                )
            }
            15 -> {
                // Copies hintStyle and overrides only its font size, set to 14 sp, keeping every
                // other field of that style.
                Text(
                    text = stringLocalizer("Manage allocations"),
                    color = ColorTokens.getAccent(),
                    style = TextStyles.hintStyle.copy(fontSize = 14.sp),
                )
            }
            16 -> {
                Text(text = stringLocalizer("SUBCATEGORY"), style = TextStyles.bodyStrongStyle, color = ColorTokens.getAccentInk())
            }
            17 -> {
                // Builds its own Row, unlike index 12, because lambda-18 runs in a LazyItemScope
                // rather than a RowScope. The 12 dp vertical padding and 8 dp gap keep the spinner
                // and caption on one vertically centred line.
                Row(
                    modifier = Modifier.padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Sized down to 18 dp with a 2 dp stroke and the accent color, unlike the
                    // plain spinner of index 2, which keeps the library defaults.
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = ColorTokens.getAccent(),
                        strokeWidth = 2.dp,
                    )
                    Text(text = stringLocalizer("Loading budget codes…"), style = TextStyles.captionStyle, color = ColorTokens.getInkSoft())
                }
            }
            18 -> {
                Text(
                    text = stringLocalizer("No matches."),
                    style = TextStyles.footnoteStyle,
                    color = ColorTokens.getInkSoft(),
                )
            }
            19 -> {
                Text(
                    text = stringLocalizer("Budget codes"),
                    style = TextStyles.chipStyle,
                    color = ColorTokens.getInkSoft(),
                )
            }
            20 -> {
                Text(
                    text = stringLocalizer("Categories"),
                    style = TextStyles.chipStyle,
                    color = ColorTokens.getInkSoft(),
                    modifier = Modifier.padding(top = 6.dp),
                )
            }
            21 -> {
                // Emits only 24 dp of blank vertical space, typed through lambda-22 for a lazy
                // list item.
                Spacer(modifier = Modifier.height(24.dp))
            }
            22 -> {
                Text(text = stringLocalizer("Confirm outside budget"))
            }
            23 -> {
                Text(text = stringLocalizer("Cancel"))
            }
            24 -> {
                Text(text = stringLocalizer("Full Budget Code Directory"))
            }
            25 -> {
                Text(text = StringResources.stringResource(R.string.action_confirm))
            }
            26 -> {
                Text(
                    text = StringResources.stringResource(R.string.btn_end),
                    color = ColorTokens.getAccent(),
                )
            }
            27 -> {
                // Same surface pattern as indexes 1 and 4, but the inner content comes from
                // ScreenCacheKeys instead of BudgetScreenLambdas; index 28 uses its alternate
                // content.
                ArrowUpSurface.iconSurface(modifier = Modifier.fillMaxWidth(), content = ScreenCacheKeys.surfaceContent)
            }
            28 -> {
                ArrowUpSurface.iconSurface(modifier = Modifier.fillMaxWidth(), content = ScreenCacheKeys.alternateSurfaceContent)
            }
            else -> {
                // Reached by lambda-30, which passes index 29, and by any index outside 0 to 28,
                // so an out-of-range index shows this removal label in the critical color instead
                // of failing.
                Text(text = stringLocalizer("Remove category"), color = ColorTokens.getCritical())
            }
        }
    }
    /**
     * Each value is created once, when the class is initialized, so callers get the same lambda
     * object on every recomposition, though each call still allocates a new BudgetCodeComposables.
     * The number in a name is one above its index, so lambda-1 renders index 0 and lambda-30
     * renders index 29.
     */
    companion object {
        /**
         * The RowScope or LazyItemScope receiver only limits which slots accept the value. Content
         * never reads it, so an index renders the same way under either receiver type.
         */
        internal val `lambda-1`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(0).Content() }
        internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = { BudgetCodeComposables(1).Content() }
        internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = { BudgetCodeComposables(2).Content() }
        internal val `lambda-4`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(3).Content() }
        internal val `lambda-5`: @Composable LazyItemScope.() -> Unit = { BudgetCodeComposables(4).Content() }
        internal val `lambda-6`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(5).Content() }
        internal val `lambda-7`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(6).Content() }
        internal val `lambda-8`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(7).Content() }
        internal val `lambda-9`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(8).Content() }
        internal val `lambda-10`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(9).Content() }
        internal val `lambda-11`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(10).Content() }
        internal val `lambda-12`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(11).Content() }
        internal val `lambda-13`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(12).Content() }
        internal val `lambda-14`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(13).Content() }
        internal val `lambda-15`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(14).Content() }
        internal val `lambda-16`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(15).Content() }
        internal val `lambda-17`: @Composable LazyItemScope.() -> Unit = { BudgetCodeComposables(16).Content() }
        internal val `lambda-18`: @Composable LazyItemScope.() -> Unit = { BudgetCodeComposables(17).Content() }
        internal val `lambda-19`: @Composable LazyItemScope.() -> Unit = { BudgetCodeComposables(18).Content() }
        internal val `lambda-20`: @Composable LazyItemScope.() -> Unit = { BudgetCodeComposables(19).Content() }
        internal val `lambda-21`: @Composable LazyItemScope.() -> Unit = { BudgetCodeComposables(20).Content() }
        internal val `lambda-22`: @Composable LazyItemScope.() -> Unit = { BudgetCodeComposables(21).Content() }
        internal val `lambda-23`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(22).Content() }
        internal val `lambda-24`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(23).Content() }
        internal val `lambda-25`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(24).Content() }
        internal val `lambda-26`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(25).Content() }
        internal val `lambda-27`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(26).Content() }
        internal val `lambda-28`: @Composable LazyItemScope.() -> Unit = { BudgetCodeComposables(27).Content() }
        internal val `lambda-29`: @Composable LazyItemScope.() -> Unit = { BudgetCodeComposables(28).Content() }
        /**
         * Last entry, and the only one that depends on the else branch. Writing a case for 29 in
         * the when block would change what this lambda shows.
         */
        internal val `lambda-30`: @Composable RowScope.() -> Unit = { BudgetCodeComposables(29).Content() }
    }
}
