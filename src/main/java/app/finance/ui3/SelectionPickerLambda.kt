/*
 * Renders a picker's label by finding, in a captured options list, the entry whose id equals the
 * value held in a MutableState. When no entry matches, it shows a fallback text instead. The kind
 * passed at construction decides which option type, id field and fallback apply, and it defaults
 * to 2. Because invoke reads state.value during composition, the label recomposes when the
 * selection changes. Each lookup is a linear firstOrNull with an is-check, so entries of other
 * types are skipped and the first matching id wins when ids repeat.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.model.Account
import app.finance.model.DebtRecord
import app.ui.ArrowUpSurface
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.StringUtils
import app.finance.ui2.ClaimFormContent
import com.melvaza.churchos.finance.model.ForeignBankOption
import com.melvaza.churchos.management.model.AnnouncementPostUnit
import com.melvaza.churchos.ministry.model.KomselCell
import com.melvaza.churchos.ministry.model.VolunteerUnitMember
import ministry.ui.DepartmentLedgerUi
import ministry.ui.outreachActions
import kotlin.jvm.functions.Function3

// Picker button labels: shows the option whose id matches the selected state, or a fallback text.
internal class SelectionPickerLambda(
    private val `$options`: List<*>,
    private val `$selectedId`: MutableState<*>,
    private val kind: Int = 2
) : Function3<Any?, Composer?, Int, Unit> {
    /**
     * The composer must be non-null. Kinds 3 and 5 cast the receiver to RowScope so the label can
     * take weight(1f, fill = true). Those kinds therefore work only when invoked as a row's
     * content, and any other receiver throws ClassCastException.
     */
    override fun invoke(receiver: Any?, composer: Composer?, bits: Int) {
        val composer = composer!!
        val options = `$options`
        val selectedId = `$selectedId`
        when (kind) {
            // Kind 0 does no lookup of its own. It passes the same options and state to a
            // ClaimFormContent of kind 4, placed inside a full-width icon surface with zero tonal
            // elevation.
            0 -> ArrowUpSurface.iconSurface(Modifier.fillMaxWidth(), tonalElevation = 0.dp, shape = null, content = ClaimFormContent(options, selectedId, 4), composer, 0xC06, 0x6)
            1 -> {
                val name = stringResource(Res.string.land_fx_gained, composer)
                val opts = options
                val current = selectedId.value
                // Example: with options [A(id=1), B(id=2)] and a state of 2, the text is the
                // gained label followed by ": B". A state of 3, or an empty list, gives ": —"
                // instead.
                val label = (opts.firstOrNull { it is ForeignBankOption && it.id == current } as? ForeignBankOption)?.name ?: "—"
                Text(text = StringUtils.concat(name, ": ", label))
            }

            2 -> {
                val id = selectedId.value
                val opts3 = options
                // A null selection skips the search entirely, so null always shows the localized
                // "all" label and never matches an option.
                val picked = id?.let { match -> opts3.firstOrNull { it is AnnouncementPostUnit && it.id == match } as? AnnouncementPostUnit }
                val label = picked?.name ?: stringResource(Res.string.all, composer)
                Text(text = label)
            }

            3 -> {
                val code = selectedId.value
                val opts4 = options
                // The options here are pairs of a code and its display text; the first pair whose
                // first element equals the state supplies the label.
                val match1 = opts4.firstOrNull { it is Pair<*, *> && it.first == code } as? Pair<*, *>
                val resourceLabel = DepartmentLedgerUi.cashTransactionTypes()
                // If no pair matches, the raw state value itself is shown. This kind therefore
                // needs the state to hold a non-null String, since anything else makes the cast
                // throw.
                val label = match1?.second as String? ?: selectedId.value as String
                Text(text = label, modifier = with(receiver as RowScope) { Modifier.weight(1.0f, true) })
            }

            4 -> {
                val cells = options
                val currentId = selectedId.value
                val actions = outreachActions
                val cell = cells.firstOrNull { it is KomselCell && it.id == currentId } as? KomselCell
                // Unlike kind 2, a null state is compared like any other value here.
                val label = cell?.name ?: stringResource(Res.string.land_ministry_iam_not_in_cell, composer)
                Text(text = label)
            }

            5 -> {
                var searchId = selectedId.value
                val searchList = options
                var query = searchId
                val matches = searchList.firstOrNull { it is VolunteerUnitMember && it.memberId == query } as? VolunteerUnitMember
                // Member options match on memberId rather than id, and they display memberName.
                var label = matches?.memberName ?: "Choose a member..."
                Text(text = label, modifier = with(receiver as RowScope) { Modifier.weight(1.0f, true) })
            }

            6 -> {
                val source = `$options`
                val queryId = `$selectedId`.value
                val sourceItem = source.firstOrNull { it is Account && it.id == queryId } as? Account
                // Kinds 6 and 7 run the same Account lookup and fall back to the same literal
                // text, passed through StringResourceIds2.str.
                val display = sourceItem?.name ?: StringResourceIds2.str("Choose…", composer)
                Text(text = display)
            }

            7 -> {
                val optionsList = `$options`
                val targetId = `$selectedId`.value
                val foundAccount = optionsList.firstOrNull { it is Account && it.id == targetId } as? Account
                val label = foundAccount?.name ?: StringResourceIds2.str("Choose…", composer)
                Text(text = label)
            }

            8 -> {
                val list = `$options`
                val value = `$selectedId`.value
                val match = list.firstOrNull { it is DebtRecord && it.id == value } as? DebtRecord
                // Debt records match on id and show their name; when nothing matches, the label is
                // the not-a-debt-payment text.
                val label = match?.name ?: StringResourceIds2.str("Not a debt payment", composer)
                Text(text = label)
            }

            else -> {
                // In this branch the state holds a Number rather than an id, and the label shows
                // options.size minus that number. Example: 18 options and a state of 12 give "6
                // more". A null or non-Number state makes the cast throw.
                val visible = options.size - (selectedId.value as Number).toInt()
                Text(text = StringResourceIds2.str("Show earlier months (" + ("" + visible) + " more)", composer), color = ColorTokens.getAccent(composer), fontWeight = FontWeight.T)
            }
        }
    }
}
