package app.growth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.growth.passage.PassageFooter
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.growth.model.BiblePassageResponse

class PassageFootnotesItem(
    val response: BiblePassageResponse,
    val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Kind 0 draws a divider over a column of footnotes; other kinds draw PassageFooter. Mask 17
     * keeps two bits of changed, and 16 means only the higher one is set.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skip only when the inputs are unchanged and the composer allows it
                if ((changed and 17) != 16 || !composer.skipping) {
                    HorizontalDivider(null, 0.0f, ColorTokens.getLine(composer), composer, 0, 3)
                    // Puts a 4dp gap between footnote texts.
                    val horizontal = Arrangement.spacedBy(4.dp)
                    val companion = Modifier
                    val layoutColumn = columnMeasurePolicy(
                        horizontal,
                        Alignment.Start,
                        composer,
                        6
                    )
                    // Column node holding the footnote texts
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(companion)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A new node is made only on first insertion; recompositions reuse the
                    // existing node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(layoutColumn, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The remembered hash caches the last value applied, so the node is updated
                    // only on insertion or when the hash changes.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The loop sits in its own group so a change in footnote count replaces this
                    // group's content.
                    composer.startReplaceGroup(-1212685716)
                    // Throws NullPointerException when footnotes is null. An empty list gives the
                    // divider and an empty column.
                    for (note in response.footnotes!!) {
                        val targetText = note.text
                        // Footnotes use the counter style shrunk to 10.5sp.
                        val resolvedSpanStyle = TextStyles.counterStyle.copy(fontSize = 10.5.sp)
                        Text(
                            targetText,
                            null,
                            ColorTokens.getInkFaint(composer),
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            resolvedSpanStyle,
                            composer,
                            0,
                            0,
                            65530
                        )
                    }
                    // The group and node close in reverse order of opening. A mismatch corrupts
                    // the composition.
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    // Keeps the previous output when skipping.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 17) != 16 || !composer.skipping) {
                    PassageFooter(response, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
