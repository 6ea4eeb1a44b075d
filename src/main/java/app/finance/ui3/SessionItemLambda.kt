/*
 * Renders one lazy list row in one of two shapes, chosen by the index field. One shape is a
 * clickable surface for a ReconciliationSession. The other is a clickable column for a
 * TeamAssignableMember, showing the name and an optional @username line. Click handlers are
 * remembered per row, rebuilt only when their checked inputs change, and write into the shared
 * signature states. The member shape emits its column layout node directly, so its start and end
 * calls on the composer must stay paired and in order.
 */
package app.finance.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.ReconciliationSession
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ScreenContentLambda
import app.ui.ArrowUpSurface
import app.compose.lambdas.ComposableLambdas
import app.finance.ui2.DeferredAction
import app.ui.text.Text
import ministry.ui.TeamAssignableMember

class SessionItemLambda(
    val sessions: List<*>,
    val stateA: MutableState<SignatureState>,
    val stateB: MutableState<SignatureState>,
    val index: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        intValue: Int,
        composer: Composer,
        changedFlags: Int,
    ): Unit {
        // Works out which inputs changed when the caller did not say. For the scope, 4 means
        // changed and 2 means unchanged; for the row position, 32 and 16 work the same way.
        var dirty = changedFlags
        if ((changedFlags and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(intValue)) 32 else 16)
        }
        // Skip when neither the scope nor the index changed
        if ((dirty and 0x93) == 146 && composer.skipping) {
            // For example, changedFlags 0x80 with both inputs unchanged gives 0x80 or 2 or 16 =
            // 146, so the row is skipped whenever the composer allows it.
            composer.skipToGroupEnd()
            return Unit
        }
        // The index field, not the row position, picks the row shape. With 0, sessions must hold
        // ReconciliationSession; with anything else, TeamAssignableMember. A mismatch fails at the
        // cast.
        when (index) {
            0 -> {
                val session = sessions[intValue] as ReconciliationSession
                composer.startReplaceableGroup(-204622129)
                val modifier = Modifier.fillMaxWidth()
                composer.startReplaceableGroup(2071609406)
                val state = stateA
                val changed = composer.changed(state) or composer.changed(session)
                var onClick = composer.rememberedValue()
                // A new DeferredAction is built only when stateA or the session changed, or on
                // first composition when nothing is remembered yet.
                if (changed || onClick == Composer.Empty) {
                    onClick = DeferredAction(session, 3, state)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                ArrowUpSurface.iconSurface(
                    modifier,
                    0.0f, onClick as (() -> Unit),
                    ComposableLambdas.composable(-213834185, ScreenContentLambda(session, 16, stateB), composer),
                    composer, 3078, 2
                )
                composer.endReplaceableGroup()
            }
            else -> {
                val member = sessions[intValue] as TeamAssignableMember
                composer.startReplaceableGroup(-1215740611)
                val modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp)
                val role = Role.Button
                composer.startReplaceableGroup(1207715230)
                val changed = composer.changed(member)
                var onClick = composer.rememberedValue()
                // The member handler is rebuilt only when the member changes; stateA and stateB
                // are not checked.
                if (changed || onClick == Composer.Empty) {
                    onClick = MemberClickLambda(member, stateA, stateB, 3)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                val rowModifier = modifier
                    .clickable(role = role, onClick = onClick as (() -> Unit))
                    .padding(vertical = 6.dp)
                // Column layout node holding the name and the optional handle
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, rowModifier)
                val factory = ComposeUiNode.Constructor
                // Creates the layout node when inserting and reuses the existing one otherwise.
                // The endNode call below closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only when the node is new or the stored hash differs,
                // which avoids a repeated apply.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val name = member.name
                val titleStyle = TextStyles.body
                Text(
                    name, null, ColorTokens.primaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, 0, 0, 65530
                )
                var handle: String? = null
                val username = member.username
                // A null or blank username leaves handle null, and the second line is then not
                // shown.
                if (username != null && !username.isBlank()) {
                    handle = username
                }
                // This group wraps the conditional Text, so composition stays consistent whether
                // or not the handle is shown.
                composer.startReplaceableGroup(-1998110144)
                if (handle != null) {
                    // For example, the username treasurer is shown as @treasurer.
                    val handleText = "@" + handle
                    val handleStyle = TextStyles.caption
                    Text(
                        handleText, null, ColorTokens.secondaryText(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, handleStyle, composer, 0, 0, 65530
                    )
                }
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
            }
        }
        return Unit
    }
}
