/*
 * Draws one payslip entry as a padded full-width row: a weighted, clickable column with the
 * employee name, period, net pay and a hint line, followed by two icon buttons. Layout nodes are
 * emitted by hand. Each is opened with startReusableNode, configured through Updater setters and
 * closed with endNode. The column's endNode must therefore come before the buttons so that they
 * become siblings of the column inside the row. Click handlers are remembered action objects built
 * from the constructor values, several of which are MutableState holders passed into those
 * actions. The payslip feature lock disables both the column click and the second button.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.PlanScreens
import app.common.Translations
import app.compose.ComposeOutlines
import app.core.CoroutineScopeHolder
import app.finance.api.FinanceApi
import app.format.CurrencyFormatter
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.StringConcat
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Each instance is a composable lambda body. payslip is the raw JSON row, details is an optional
 * JSON object that supplies the displayed name, and netPay arrives as a ready number.
 */
class PayslipContent(
    val payslip: JsonObject,
    val session: CoroutineScopeHolder,
    val api: FinanceApi,
    val position: Int,
    val context: Context,
    val payslipId: String,
    val attachmentUrl: String?,
    val pendingShareId: MutableState<String?>,
    val pendingShareAttachment: MutableState<Boolean>,
    val details: JsonObject?,
    val netPay: Double,
    val errorMessage: MutableState<String?>,
    val infoMessage: MutableState<String?>,
    val isRefreshing: MutableState<Boolean>,
    val refreshKey: MutableState<Int>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The whole row is skipped when the low change bits show the unchanged pattern and the
        // composer allows skipping, which keeps the previous nodes.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val weightValue = 1.0f
            val rowModifier = Modifier.fillMaxWidth(1.0f).padding(14.dp)
            val verticalAlignment = Alignment.CenterVertically
            // Children are packed from the start and centred vertically, so the icon buttons line
            // up with the middle of the text column.
            val rowPolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materializeModifier(rowModifier)
            val constructor = ComposeUiNode.Constructor
            // Row node
            composer.startReusableNode()
            // On first composition a new layout node is created. On recomposition the existing
            // node in this slot is reused, and only its properties are updated below.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only when the node is new or the remembered hash
            // differs, which avoids repeating the update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeOutlines.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
            // The lock state is read once and used both for the column's clickable enabled flag
            // and for the second button's enabled flag.
            val isLocked = PlanScreens.isFeatureLocked("finance.payslips", composer)
            if (!(1.0f > 0.0)) {
                val message = StringConcat.build("invalid weight ", 1.0f, "; must be greater than zero").toString()
                throw IllegalArgumentException(message)
            }
            val weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weightValue
            // A weight of 1 with fill true makes the column take the width left over after the two
            // buttons are measured.
            val weightElement = LayoutWeightElement(weight, true)
            val enabled = !isLocked
            composer.startReplaceGroup(-507159247)
            val payslipChanged = composer.changedInstance(payslip)
            var openValue = composer.rememberedValue()
            // The open action is keyed only on the payslip instance. pendingShareId and
            // pendingShareAttachment are passed as state holders, so only a new payslip object
            // rebuilds the action.
            if (payslipChanged || openValue === Composer.Empty) {
                openValue = JsonStateAction(payslip, pendingShareId, pendingShareAttachment, 1)
                composer.updateRememberedValue(openValue)
            }
            val openAction = openValue as () -> Unit
            composer.endReplaceGroup()
            // No click label or role is given, and while the feature is locked the click is
            // disabled, so taps on the text do nothing.
            val columnModifier = weightElement.clickable(enabled, null, null, openAction)
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            // Column node
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeOutlines.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
            val employeeName: String? = details?.get("name")?.jsonPrimitive?.contentOrNull
            composer.startReplaceGroup(547335078)
            // When details is null or has no name, the translated word "Employee" is shown
            // instead. The translation lookup is only called in that case.
            val title = employeeName ?: Translations.get("Employee", composer)
            composer.endReplaceGroup()
            Text(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overline, composer, 0, 0, 65534)
            // A missing or JSON-null month shows as an empty Period value instead of hiding the
            // line.
            val month: String? = payslip["month"]?.jsonPrimitive?.contentOrNull
            FinanceRows.detailLine(6, "Period", month ?: "", composer)
            // Net pay is formatted with the fixed currency code MYR, whatever the payslip JSON
            // contains.
            FinanceRows.detailLine(6, "Net pay", CurrencyFormatter.format(netPay, "MYR"), composer)
            val hint = stringResource(R.string.payslip_breakdown_hint, composer)
            val hintStyle = TextStyles.counter
            Text(hint, null, ColorTokens.getAccent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65530)
            // Closes the column, so the two icon buttons below are added to the row beside the
            // text rather than inside the column.
            composer.endNode()
            composer.startReplaceGroup(-507143020)
            // The primary action is rebuilt when any of its six captured inputs changes. Instance
            // comparison is used for objects, and equality for position and payslipId.
            val primaryChanged = composer.changedInstance(session) or composer.changedInstance(api) or
                composer.changed(position) or composer.changedInstance(context) or
                composer.changedInstance(payslip) or composer.changed(payslipId)
            var primaryValue = composer.rememberedValue()
            if (primaryChanged || primaryValue === Composer.Empty) {
                val action = PayslipPrimaryAction(session, api, position, context, payslip, payslipId)
                composer.updateRememberedValue(action)
                primaryValue = action
            }
            val primaryAction = primaryValue as () -> Unit
            composer.endReplaceGroup()
            IconButton(primaryAction, null, false, null, PayslipActionIcons.primary, composer, 196608, 30)
            composer.startReplaceGroup(-507104926)
            // The secondary action is keyed on attachmentUrl, session, api and position. The four
            // state holders it also receives are not part of the key.
            val secondaryChanged = composer.changed(attachmentUrl) or composer.changedInstance(session) or
                composer.changedInstance(api) or composer.changed(position)
            var secondaryValue = composer.rememberedValue()
            if (secondaryChanged || secondaryValue === Composer.Empty) {
                secondaryValue = PayslipSecondaryAction(
                    attachmentUrl, session, errorMessage, api, infoMessage, position, isRefreshing, refreshKey
                )
                composer.updateRememberedValue(secondaryValue)
            }
            val secondaryAction = secondaryValue as () -> Unit
            composer.endReplaceGroup()
            // The secondary button is enabled only while errorMessage holds null and the feature
            // is not locked.
            IconButton(secondaryAction, null, errorMessage.value == null && !isLocked, null, PayslipActionIcons.secondary, composer, 196608, 26)
            // Closes the row node opened at the top, after both buttons have been added to it.
            composer.endNode()
        }
    }
}
