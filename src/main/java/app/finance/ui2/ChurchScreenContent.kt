/*
 * Picks one small Compose section by an integer kind and binds it to two caller-owned state
 * holders that have no fixed type. invoke() maps kinds 0 to 28 to private section composables and
 * sends every other kind to a pair of title and description fields. Each section casts first and
 * second to the types it needs, reads them during composition and writes user input straight back,
 * so the caller must pass holders whose values match the chosen kind, in the order that kind
 * expects. Several kinds share one shape, such as busy-flag buttons and paired text fields, and
 * kind 21 composes kind 20 as a nested instance. The companion's replaceDnaItem is how the DNA
 * cards update a single item by id.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.ui4.FilterPill
import app.management.ui.IdentityField
import app.management.ui.FlowSection
import app.management.ui.IdentityReadOnlyField
import app.management.ui.flowTypeOptions
import app.ui.StatItem
import app.finance.ui4.formatCurrency
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.DepartmentFundBalanceResponse
import com.melvaza.churchos.management.model.ChurchDnaItem
import com.melvaza.churchos.management.model.ChurchIdentityForm
import com.melvaza.churchos.ministry.model.BudgetCompare
import com.melvaza.churchos.network.Member
import java.util.Locale
import kotlin.math.max
import com.melvaza.churchos.R

/**
 * Reinterprets a star-projected holder as MutableState<T> so a section can read and assign typed
 * values. Generics are erased, so this cast is not checked when it runs. The caller must therefore
 * supply a holder whose value really is a T, or the mismatch only shows up where the value is used
 * as that type.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.typed(): MutableState<T> = this as MutableState<T>

/**
 * Renders one of several small screen sections, chosen by [kind], over two pieces of screen state.
 */
class ChurchScreenContent(
    private val kind: Int,
    private val first: MutableState<*>,
    private val second: MutableState<*>
) {

    // Composes exactly one section per call. Kinds 0 through 28 map to named sections, and any
    // other value, including negatives, falls through to the title and description fields. Each
    // branch reads the two states differently, so the kind and the types held in first and second
    // must be chosen together.
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> ServerOptions()
            1 -> GeneralSettings()
            // Kind 2 resets second to an empty string, while kind 22 below resets it to null. The
            // second holder must therefore hold a String here and accept null there.
            2 -> DismissButton()
            3 -> AccountDetails()
            4 -> NavigationRows()
            5 -> TransactionFilters()
            // Kinds 6, 9, 16 and 27 share one shape. first is a busy flag that disables the
            // button, and a click sets the Boolean in second to true. Only kind 27 differs, by its
            // label.
            6 -> ConfirmButton()
            7 -> DepartmentFundCard()
            8 -> NamedNoteField()
            9 -> SaveButton()
            10 -> SpiritualJourneyHeader()
            11 -> JourneyStats()
            12 -> ImportedPdfSection()
            13 -> SermonSection()
            14 -> ScriptureSection()
            15 -> MediaSection()
            16 -> SubmitButton()
            17 -> NotesField()
            18 -> EmptyApprovalStages()
            19 -> StageInformation()
            20 -> ReasonSupportingText()
            // Kind 21 composes kind 20 inside its text field with the two states swapped, so these
            // two branches must keep their argument order in step.
            21 -> ReasonField()
            22 -> CancelButton()
            23 -> IdentityThemeSection()
            24 -> IdentityPastorSection()
            25 -> IdentityDnaSection()
            26 -> TwoLineFields()
            27 -> SendButton()
            28 -> ScrollableResult()
            else -> TitleDescriptionFields()
        }
    }

    // Three radio rows write a fixed key into first: "live", "emulator" or "custom". The row click
    // and the radio button assign the same key, so tapping either one selects it. Any other stored
    // value, including an empty string, leaves all three radios unselected and hides the URL
    // field.
    @Composable
    private fun ServerOptions() {
        val server = first.typed<String>()
        val customUrl = second.typed<String>()
        Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.medium)) {
            Text(stringResource(R.string.txt_server_options_2), color = ColorTokens.textMuted(), style = TextStyles.small)
            Row(
                Modifier.fillMaxWidth().clickable { server.value = "live" },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = server.value == "live", onClick = { server.value = "live" })
                Column {
                    Text("Cloud Live", style = TextStyles.bodyLarge.copy(fontWeight = FontWeight.SemiBold))
                    Text("https://api.example", color = ColorTokens.textSecondary(), style = TextStyles.small)
                }
            }
            Row(
                Modifier.fillMaxWidth().clickable { server.value = "emulator" },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = server.value == "emulator", onClick = { server.value = "emulator" })
                Column {
                    Text(
                        stringResource(R.string.txt_server_options_4),
                        style = TextStyles.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                    )
                    Text(stringResource(R.string.txt_server_options), color = ColorTokens.textSecondary(), style = TextStyles.small)
                }
            }
            Row(
                Modifier.fillMaxWidth().clickable { server.value = "custom" },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = server.value == "custom", onClick = { server.value = "custom" })
                Text(stringResource(R.string.txt_server_options_3), style = TextStyles.bodyLarge.copy(fontWeight = FontWeight.SemiBold))
            }
            // The custom URL field is composed only while "custom" is selected. Switching to
            // another option does not clear second, so the same text reappears when custom is
            // picked again.
            if (server.value == "custom") {
                OutlinedTextField(
                    value = customUrl.value,
                    onValueChange = { customUrl.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("https://server.example") },
                    singleLine = true
                )
            }
        }
    }

    // first holds the name and second the description. Each keystroke writes straight into the
    // caller's state, so there is no local buffer and the fields always show exactly what the
    // caller holds.
    @Composable
    private fun GeneralSettings() {
        val name = first.typed<String>()
        val description = second.typed<String>()
        Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            Text(localized("General Settings"), color = ColorTokens.textPrimary(), style = TextStyles.sectionTitle)
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Name") },
                singleLine = true
            )
            OutlinedTextField(
                value = description.value,
                onValueChange = { description.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Description") },
                singleLine = true
            )
        }
    }

    // A single click sets first, a Boolean visibility flag, to false and clears the draft text in
    // second to an empty string.
    @Composable
    private fun DismissButton() {
        TextButton(onClick = {
            first.typed<Boolean>().value = false
            second.typed<String>().value = ""
        }) {
            Text("Cancel")
        }
    }

    @Composable
    private fun AccountDetails() {
        // first is read as a nullable Member and second as nullable extra text. A null member
        // shows a dash in the email row and leads to the dash fallback in the status row.
        val member = first.value as Member?
        val extra = second.typed<String?>()
        Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.txt_invoke_364).uppercase(Locale.ROOT),
                    color = ColorTokens.textSecondary(),
                    style = TextStyles.label.copy(fontSize = 11.sp)
                )
                Text(
                    member?.email ?: "\u2014",
                    color = ColorTokens.textPrimary(),
                    style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            HorizontalDivider(color = ColorTokens.divider())
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.txt_invoke_399).uppercase(Locale.ROOT),
                    color = ColorTokens.textSecondary(),
                    style = TextStyles.label.copy(fontSize = 11.sp)
                )
                // Capitalises only the first character before lookup, so "active" becomes "Active"
                // and "on hold" becomes "On hold". A null status becomes an empty string, and the
                // dash is shown whenever the localized result is empty.
                val status = (member?.status ?: "").replaceFirstChar { it.uppercase(Locale.ROOT) }
                val statusText = localized(status)
                // The colour is chosen from the status before localization. Only "active", in any
                // letter case, gets the success colour; every other value, including an empty one,
                // gets the warning colour.
                Text(
                    statusText.ifEmpty { "\u2014" },
                    color = if (status.equals("active", ignoreCase = true)) ColorTokens.success() else ColorTokens.warning(),
                    style = TextStyles.body.copy(fontWeight = FontWeight.Bold)
                )
            }
            // The third row is composed only when the extra text has at least one non-whitespace
            // character. A null, empty or blank value hides both the divider and the row.
            val extraValue = extra.value
            if (!extraValue.isNullOrBlank()) {
                HorizontalDivider(color = ColorTokens.divider())
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.txt_account_details).uppercase(Locale.ROOT),
                        color = ColorTokens.textSecondary(),
                        style = TextStyles.label.copy(fontSize = 11.sp)
                    )
                    Text(
                        extra.value ?: "",
                        color = ColorTokens.textPrimary(),
                        style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
            }
        }
    }

    // Each row only sets its own Boolean, in first or second, to true. Nothing here sets either
    // flag back to false; that is left to whoever reads them.
    @Composable
    private fun NavigationRows() {
        val showFirst = first.typed<Boolean>()
        val showSecond = second.typed<Boolean>()
        Column {
            // clickable comes before padding, so the padded area is part of the touch target.
            Row(
                Modifier.fillMaxWidth().clickable { showFirst.value = true }.padding(ThemeSpacing.cardPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.txt_navigation_rows_2),
                    color = ColorTokens.textPrimary(),
                    style = TextStyles.body.copy(fontWeight = FontWeight.Medium)
                )
                Icon(
                    Icons.Filled.ChevronRight,
                    null,
                    Modifier.size(18.dp),
                    tint = ColorTokens.textSecondary()
                )
            }
            HorizontalDivider(color = ColorTokens.divider())
            Row(
                Modifier.fillMaxWidth().clickable { showSecond.value = true }.padding(ThemeSpacing.cardPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.txt_navigation_rows),
                    color = ColorTokens.textPrimary(),
                    style = TextStyles.body.copy(fontWeight = FontWeight.Medium)
                )
                Icon(
                    Icons.Filled.ChevronRight,
                    null,
                    Modifier.size(18.dp),
                    tint = ColorTokens.textSecondary()
                )
            }
        }
    }

    // first holds the search text and second the selected filter key. The keys are the same
    // English strings printed on the pills, so a stored value other than "All", "Income",
    // "Expenses" or "Transfers" leaves no pill selected.
    @Composable
    private fun TransactionFilters() {
        val query = first.typed<String>()
        val filter = second.typed<String>()
        Column(
            Modifier.padding(ThemeSpacing.large),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.medium)
        ) {
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Search") },
                leadingIcon = { Icon(Icons.Filled.Search, null) },
                singleLine = true
            )
            Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.small)) {
                // Each pill is selected by string equality with the stored filter, and its click
                // stores its own label.
                FilterPill("All", filter.value == "All", { filter.value = "All" })
                FilterPill("Income", filter.value == "Income", { filter.value = "Income" })
                FilterPill("Expenses", filter.value == "Expenses", { filter.value = "Expenses" })
                FilterPill("Transfers", filter.value == "Transfers", { filter.value = "Transfers" })
            }
        }
    }

    // The cast requires first to hold a non-null Boolean. While it is true the button is disabled.
    // A click only raises the Boolean in second and leaves the actual work to code that observes
    // it.
    @Composable
    private fun ConfirmButton() {
        TextButton(
            onClick = { second.typed<Boolean>().value = true },
            enabled = !(first.value as Boolean),
            colors = ButtonDefaults.textButtonColors()
        ) {
            Text("Save")
        }
    }

    @Composable
    private fun DepartmentFundCard() {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // first must be a non-null Boolean. true shows only the loading line; false shows the
            // label, amount and note.
            if (first.value as Boolean) {
                Text(
                    localized("Loading Department Fund\u2026"),
                    color = ColorTokens.textMuted(),
                    style = TextStyles.small
                )
            } else {
                Text(
                    localized("DEPARTMENT FUND IN CHURCH BANK"),
                    color = ColorTokens.textSecondary(),
                    style = TextStyles.label
                )
                // A null balance is allowed here; the amount below then shows as zero.
                val balance = second.value as DepartmentFundBalanceResponse?
                val headline = TextStyles.headline
                // A missing balance is formatted as 0.0 in "MYR". The numeric style takes its
                // size, weight and line height from the headline style and keeps its other
                // attributes.
                Text(
                    formatCurrency(balance?.availableAmount ?: 0.0, "MYR"),
                    color = ColorTokens.primary(),
                    style = TextStyles.numeric.copy(
                        fontSize = headline.fontSize,
                        fontWeight = headline.fontWeight,
                        lineHeight = headline.lineHeight
                    )
                )
                Text(
                    localized("Available now \u2014 a released fund already held in the church's own bank account."),
                    color = ColorTokens.textMuted(),
                    style = TextStyles.small
                )
            }
        }
    }

    // first supplies a heading string that is displayed but never written, and second is the
    // editable note.
    @Composable
    private fun NamedNoteField() {
        val note = second.typed<String>()
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(first.value as String, color = ColorTokens.textPrimary(), style = TextStyles.title)
            Text(stringResource(R.string.txt_named_note_field), color = ColorTokens.textMuted(), style = TextStyles.small)
            // No singleLine or maxLines is set, so the note field grows as lines are added.
            OutlinedTextField(
                value = note.value,
                onValueChange = { note.value = it },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    // Same contract as kind 6: first is the busy flag that disables the button, and second is the
    // request flag raised on click.
    @Composable
    private fun SaveButton() {
        TextButton(
            onClick = { second.typed<Boolean>().value = true },
            enabled = !(first.value as Boolean),
            colors = ButtonDefaults.textButtonColors()
        ) {
            Text("Save")
        }
    }

    @Composable
    private fun SpiritualJourneyHeader() {
        // Both casts are non-null, so first must hold a Set and second a List. Only their sizes
        // are read, and they are passed to the format string completed count first, then assigned
        // count.
        val completed = first.value as Set<*>
        val assigned = second.value as List<*>
        Row(
            Modifier.padding(ThemeSpacing.cardPadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier.size(38.dp).clip(CircleShape).background(ColorTokens.primaryContainer()),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.AutoStories, null, Modifier.size(16.dp), tint = ColorTokens.primary())
            }
            Column(Modifier.weight(1f)) {
                Text(
                    localized("My Spiritual Journey"),
                    color = ColorTokens.textPrimary(),
                    style = TextStyles.body.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    stringResource(R.string.txt_spiritual_journey_header_1_s, completed.size, assigned.size),
                    color = ColorTokens.textMuted(),
                    style = TextStyles.small
                )
            }
            Icon(Icons.Filled.ChevronRight, null, Modifier.size(14.dp), tint = ColorTokens.textSecondary())
        }
    }

    @Composable
    private fun JourneyStats() {
        // Reads assigned from first and completed from second, the reverse of kind 10. The same
        // two states must therefore be passed in opposite order to these two kinds.
        val assigned = first.value as List<*>
        val completed = second.value as Set<*>
        Row(Modifier.padding(ThemeSpacing.cardPadding), horizontalArrangement = Arrangement.SpaceBetween) {
            StatItem("Assigned", assigned.size.toString())
            StatItem("Completed", completed.size.toString())
            // Remaining is clamped at zero: with 3 assigned and 5 completed it shows 0 rather than
            // -2. It compares sizes only, so completed entries that are not among the assigned
            // ones still lower the count.
            StatItem("Remaining", max(0, assigned.size - completed.size).toString())
        }
    }

    @Composable
    private fun ImportedPdfSection() {
        // second is the confirmation flag, bound both ways to the checkbox below. first is an
        // optional file name that is only read.
        val confirmed = second.typed<Boolean>()
        Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(
                localized("IMPORTED PDF"),
                color = ColorTokens.textSecondary(),
                style = TextStyles.small.copy(fontWeight = FontWeight.Bold)
            )
            val fileName = first.value as String?
            if (fileName != null) {
                Text(fileName, color = ColorTokens.textMuted(), style = TextStyles.small)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = confirmed.value, onCheckedChange = { confirmed.value = it })
                Text(
                    localized("I confirm that this church has permission to use and distribute this content."),
                    color = ColorTokens.textMuted(),
                    style = TextStyles.small
                )
            }
        }
    }

    // first binds the sermon title and second the speaker. Both fields are single-line.
    @Composable
    private fun SermonSection() {
        val title = first.typed<String>()
        val speaker = second.typed<String>()
        Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(
                localized("SERMON"),
                color = ColorTokens.textSecondary(),
                style = TextStyles.small.copy(fontWeight = FontWeight.Bold)
            )
            OutlinedTextField(
                value = title.value,
                onValueChange = { title.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Sermon title") },
                singleLine = true
            )
            OutlinedTextField(
                value = speaker.value,
                onValueChange = { speaker.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Speaker") },
                singleLine = true
            )
        }
    }

    // The reference field is single-line, while the passage field has no line limit, so long
    // passages wrap and grow it.
    @Composable
    private fun ScriptureSection() {
        val reference = first.typed<String>()
        val passage = second.typed<String>()
        Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(
                localized("SCRIPTURE"),
                color = ColorTokens.textSecondary(),
                style = TextStyles.small.copy(fontWeight = FontWeight.Bold)
            )
            OutlinedTextField(
                value = reference.value,
                onValueChange = { reference.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Scripture reference") },
                singleLine = true
            )
            OutlinedTextField(
                value = passage.value,
                onValueChange = { passage.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Scripture text") }
            )
        }
    }

    // Both link fields accept any text; nothing here checks that they form a URL.
    @Composable
    private fun MediaSection() {
        val videoUrl = first.typed<String>()
        val resourceUrl = second.typed<String>()
        Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(
                localized("MEDIA & RESOURCES"),
                color = ColorTokens.textSecondary(),
                style = TextStyles.small.copy(fontWeight = FontWeight.Bold)
            )
            OutlinedTextField(
                value = videoUrl.value,
                onValueChange = { videoUrl.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Video link") },
                singleLine = true
            )
            OutlinedTextField(
                value = resourceUrl.value,
                onValueChange = { resourceUrl.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Resource link") },
                singleLine = true
            )
        }
    }

    // Same busy-flag and request-flag contract as kinds 6 and 9.
    @Composable
    private fun SubmitButton() {
        TextButton(
            onClick = { second.typed<Boolean>().value = true },
            enabled = !(first.value as Boolean),
            colors = ButtonDefaults.textButtonColors()
        ) {
            Text("Save")
        }
    }

    // first is the editable notes text. second is a nullable error message that is only read.
    @Composable
    private fun NotesField() {
        val notes = first.typed<String>()
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The field has a fixed height of 180dp and shows at most 8 lines, scrolling inside
            // beyond that.
            OutlinedTextField(
                value = notes.value,
                onValueChange = { notes.value = it },
                modifier = Modifier.fillMaxWidth().height(180.dp),
                label = { Text("Notes") },
                maxLines = 8
            )
            // The error line is composed only when the message is non-null, so an empty string
            // still takes a row.
            val error = second.value as String?
            if (error != null) {
                Text(error, color = ColorTokens.error(), style = TextStyles.small)
            }
        }
    }

    @Composable
    private fun EmptyApprovalStages() {
        Column(
            Modifier.padding(ThemeSpacing.cardPadding).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(Icons.Filled.AccountTree, null, Modifier.size(28.dp), tint = ColorTokens.textSecondary())
            Text(
                localized("No approval stages configured."),
                style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
            )
            Text(
                localized("Add your first approval stage using the button above."),
                color = ColorTokens.textMuted(),
                style = TextStyles.small
            )
            // One handler clears first, which may hold any nullable value, to null and sets the
            // Boolean in second to true, so readers see both changes together.
            Button(
                onClick = {
                    first.typed<Any?>().value = null
                    second.typed<Boolean>().value = true
                },
                colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.primary())
            ) {
                Text("Add Stage")
            }
        }
    }

    // first is the stage name. second holds the chosen step kind; FlowSection receives the shared
    // flowTypeOptions, the current value and a callback that stores whatever option it reports.
    @Composable
    private fun StageInformation() {
        val stageName = first.typed<String>()
        val stepKind = second.typed<String>()
        Column(Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(localized("STAGE INFORMATION"), color = ColorTokens.textSecondary(), style = TextStyles.label)
            OutlinedTextField(
                value = stageName.value,
                onValueChange = { stageName.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Stage name") },
                singleLine = true
            )
            Text(localized("Step Kind"), color = ColorTokens.textMuted(), style = TextStyles.small)
            FlowSection(flowTypeOptions, stepKind.value) { stepKind.value = it }
        }
    }

    @Composable
    private fun ReasonSupportingText() {
        // Used as the supporting text of kind 21, with first as the submitted flag and second as
        // the reason text. Both casts are non-null.
        val text = second.value as String
        Row(Modifier.fillMaxWidth()) {
            // The error text appears only after a submit with a blank reason. Otherwise an empty
            // Text still takes the weighted space, which keeps the counter at the end of the row.
            val error = if (first.value as Boolean && text.isBlank()) stringResource(R.string.txt_error) else ""
            Text(error, Modifier.weight(1f))
            // The counter is built by BudgetCompare.counter from the raw character count. For
            // example, "Need repairs" passes 12, and spaces are counted.
            Text(BudgetCompare.counter(text.length))
        }
    }

    @Composable
    private fun ReasonField() {
        // first is the reason text and second the submitted flag. This order is swapped when they
        // are passed down to kind 20.
        val reason = first.typed<String>()
        val submitted = second.typed<Boolean>()
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(stringResource(R.string.txt_reason_field), color = ColorTokens.textMuted(), style = TextStyles.small)
            OutlinedTextField(
                value = reason.value,
                onValueChange = {
                    reason.value = it
                    submitted.value = false
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Reason") },
                supportingText = { ChurchScreenContent(20, submitted, reason)() },
                isError = submitted.value && reason.value.isBlank(),
                maxLines = 8,
                minLines = 3
            )
        }
    }

    // first is set to false and second is cleared to null, so the second holder must accept null.
    @Composable
    private fun CancelButton() {
        TextButton(onClick = {
            first.typed<Boolean>().value = false
            second.typed<Any?>().value = null
        }) {
            Text("Cancel")
        }
    }

    @Composable
    private fun IdentityThemeSection() {
        // first is the editing flag and second the whole form. Every edit copies the form with one
        // field changed and assigns it back, so each keystroke replaces the form object.
        val editing = first.value as Boolean
        val form = second.typed<ChurchIdentityForm>()
        // The active switch is composed only while editing; in view mode isActive is not shown at
        // all.
        if (editing) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.txt_identity_theme_section),
                    Modifier.weight(1f),
                    color = ColorTokens.textPrimary(),
                    style = TextStyles.title
                )
                Switch(
                    checked = form.value.isActive,
                    onCheckedChange = { form.value = form.value.copy(isActive = it) }
                )
            }
        }
        // The year is always read-only, even while editing, and is shown as its toString form.
        IdentityReadOnlyField(stringResource(R.string.txt_identity_theme_section_8), form.value.year.toString())
        // Only this field and the focus-areas field pass a readOnlyLabel; the other fields in this
        // section pass null.
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_theme_section_7),
            readOnlyLabel = stringResource(R.string.txt_helper_2),
            placeholder = stringResource(R.string.txt_placeholder_13),
            value = form.value.themeTitle,
            onValueChange = { form.value = form.value.copy(themeTitle = it) }
        )
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_theme_section_6),
            readOnlyLabel = null,
            placeholder = stringResource(R.string.txt_placeholder_12),
            value = form.value.themeSubtitle,
            onValueChange = { form.value = form.value.copy(themeSubtitle = it) }
        )
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_theme_section_4),
            readOnlyLabel = null,
            placeholder = stringResource(R.string.txt_placeholder_10),
            value = form.value.anchorScriptureRef,
            onValueChange = { form.value = form.value.copy(anchorScriptureRef = it) }
        )
        // Longer texts request more starting lines, 3, 5 and 4 here. Fields that set no minLines
        // use IdentityField's default.
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_theme_section_5),
            readOnlyLabel = null,
            placeholder = stringResource(R.string.txt_placeholder_11),
            value = form.value.anchorScriptureText,
            minLines = 3,
            onValueChange = { form.value = form.value.copy(anchorScriptureText = it) }
        )
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_theme_section_3),
            readOnlyLabel = null,
            placeholder = stringResource(R.string.txt_placeholder_5),
            value = form.value.pastoralMandate,
            minLines = 5,
            onValueChange = { form.value = form.value.copy(pastoralMandate = it) }
        )
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_theme_section_2),
            readOnlyLabel = stringResource(R.string.txt_helper),
            placeholder = stringResource(R.string.txt_placeholder_4),
            value = form.value.focusAreasText,
            minLines = 4,
            onValueChange = { form.value = form.value.copy(focusAreasText = it) }
        )
    }

    // Same order as kind 23: first is the editing flag and second the form. Each field writes back
    // a copy with one property changed.
    @Composable
    private fun IdentityPastorSection() {
        val form = second.typed<ChurchIdentityForm>()
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_pastor_section_2),
            readOnlyLabel = null,
            placeholder = stringResource(R.string.txt_placeholder_7),
            value = form.value.mottoTagline,
            onValueChange = { form.value = form.value.copy(mottoTagline = it) }
        )
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_pastor_section_5),
            readOnlyLabel = null,
            placeholder = stringResource(R.string.txt_placeholder_14),
            value = form.value.visionStatement,
            minLines = 3,
            onValueChange = { form.value = form.value.copy(visionStatement = it) }
        )
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_pastor_section),
            readOnlyLabel = null,
            placeholder = stringResource(R.string.txt_placeholder_6),
            value = form.value.missionStatement,
            minLines = 3,
            onValueChange = { form.value = form.value.copy(missionStatement = it) }
        )
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_pastor_section_3),
            readOnlyLabel = null,
            placeholder = stringResource(R.string.txt_placeholder_8),
            value = form.value.pastorName,
            onValueChange = { form.value = form.value.copy(pastorName = it) }
        )
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_pastor_section_4),
            readOnlyLabel = null,
            placeholder = stringResource(R.string.txt_placeholder_9),
            value = form.value.pastorTitle,
            onValueChange = { form.value = form.value.copy(pastorTitle = it) }
        )
        IdentityField(
            editable = first.value as Boolean,
            label = stringResource(R.string.txt_identity_pastor_section_6),
            readOnlyLabel = null,
            placeholder = stringResource(R.string.txt_placeholder_15),
            value = form.value.pastorWelcomeMessage,
            minLines = 4,
            onValueChange = { form.value = form.value.copy(pastorWelcomeMessage = it) }
        )
    }

    @Composable
    private fun IdentityDnaSection() {
        // Here first is the form and second the editing flag, the reverse of kinds 23 and 24.
        val form = first.typed<ChurchIdentityForm>()
        val editing = second.typed<Boolean>()
        Text(stringResource(R.string.txt_identity_dna_section_2), color = ColorTokens.textMuted(), style = TextStyles.small)
        // Composes one card per DNA item, numbered from 1 by list position; the third item shows
        // 3. Numbers shift after a deletion because they come from the index, not the id.
        form.value.dna.forEachIndexed { index, item ->
            Column(
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(ColorTokens.surfaceVariant())
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(R.string.txt_identity_dna_section_1_s, index + 1),
                        Modifier.weight(1f),
                        color = ColorTokens.textSecondary(),
                        style = TextStyles.label
                    )
                    if (editing.value) {
                        IconButton(onClick = {
                            form.value = form.value.copy(dna = form.value.dna.filterNot { it.id == item.id })
                        }) {
                            Icon(Icons.Filled.Delete, null)
                        }
                    }
                }
                IdentityField(
                    editable = editing.value,
                    label = null,
                    readOnlyLabel = null,
                    placeholder = stringResource(R.string.txt_placeholder_3),
                    value = item.title,
                    onValueChange = { replaceDnaItem(form, item, item.copy(title = it)) }
                )
                IdentityField(
                    editable = editing.value,
                    label = stringResource(R.string.txt_identity_dna_section_3),
                    readOnlyLabel = null,
                    placeholder = stringResource(R.string.txt_placeholder_2),
                    value = item.scriptureRef,
                    onValueChange = { replaceDnaItem(form, item, item.copy(scriptureRef = it)) }
                )
                IdentityField(
                    editable = editing.value,
                    label = stringResource(R.string.txt_identity_dna_section),
                    readOnlyLabel = null,
                    placeholder = stringResource(R.string.txt_placeholder),
                    value = item.description,
                    minLines = 3,
                    onValueChange = { replaceDnaItem(form, item, item.copy(description = it)) }
                )
            }
        }
        if (editing.value) {
            TextButton(onClick = {
                form.value = form.value.copy(dna = form.value.dna + ChurchDnaItem())
            }) {
                Text("Add item")
            }
        }
    }

    @Composable
    private fun TwoLineFields() {
        // first holds the title and second the message. Neither field is single-line, so both grow
        // with their text.
        val firstField = first.typed<String>()
        val secondField = second.typed<String>()
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = firstField.value,
                onValueChange = { firstField.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Title") }
            )
            OutlinedTextField(
                value = secondField.value,
                onValueChange = { secondField.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Message") }
            )
        }
    }

    // Same contract as the other busy-flag buttons: first disables the button and second is raised
    // on click.
    @Composable
    private fun SendButton() {
        TextButton(
            onClick = { second.typed<Boolean>().value = true },
            enabled = !(first.value as Boolean),
            colors = ButtonDefaults.textButtonColors()
        ) {
            Text("Send")
        }
    }

    @Composable
    private fun ScrollableResult() {
        // Width is capped at 520dp, and the column scrolls vertically with its scroll position
        // remembered across recompositions.
        Column(Modifier.widthIn(max = 520.dp).verticalScroll(rememberScrollState())) {
            // States are checked in priority order: non-null text in first wins, then the failure
            // flag in second, otherwise a spinner. Loaded text is therefore shown even if the
            // failure flag is also true.
            val content = first.value as String?
            if (content != null) {
                // SelectionContainer lets the user select and copy the loaded text.
                SelectionContainer {
                    Text(content)
                }
            } else if (second.value as Boolean) {
                Text(stringResource(R.string.txt_load_failed_message), color = ColorTokens.error())
            } else {
                CircularProgressIndicator(color = ColorTokens.primary())
            }
        }
    }

    // Fallback for every kind outside 0 to 28. The title field is single-line and the description
    // field grows without limit.
    @Composable
    private fun TitleDescriptionFields() {
        val title = first.typed<String>()
        val description = second.typed<String>()
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            OutlinedTextField(
                value = title.value,
                onValueChange = { title.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Title") },
                singleLine = true
            )
            OutlinedTextField(
                value = description.value,
                onValueChange = { description.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Description") }
            )
        }
    }

    // @JvmStatic lets the helper be called without an instance, including from outside Kotlin.
    companion object {
        /** Replaces the DNA item whose id matches [item] with [updated]. */
        @JvmStatic
        fun replaceDnaItem(form: MutableState<ChurchIdentityForm>, item: ChurchDnaItem, updated: ChurchDnaItem) {
            // Maps the list by id: with items [a, b, c] and item b, the result is [a, updated, c].
            // An id that is not present leaves the list unchanged, and every entry sharing the id
            // is replaced.
            val value = form.value
            form.value = value.copy(
                dna = form.value.dna.map { if (it.id == item.id) updated else it }
            )
        }
    }
}
