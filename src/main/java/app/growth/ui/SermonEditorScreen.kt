/*
 * A Compose form that creates or edits a sermon and saves it through UpsertSermon. Each field
 * lives in its own remembered MutableState. The member list is loaded once for the preacher
 * picker. For an edit, the form asks the view model for the sermon, and its arrival fills the
 * fields unless the dirty flag, which every edit sets, is already on. Save builds a
 * SermonUpsertPayload, marks the form as saving and launches the upsert in viewModelScope.
 * NewcomerSuccessAction then clears the saving flag and either closes the form or shows the error.
 */
package app.growth.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.calmevik.DevotionViewModel
import app.calmevik.UpsertSermon
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.growth.model.SermonRecord
import com.melvaza.churchos.growth.model.SermonUpsertPayload
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import kotlinx.coroutines.launch

/**
 * A pastor's sermon form: a new sermon ([sermonId] null) or the loaded one's fields
 * (SermonFormFillCoroutine), saved as a draft or published; the library is loaded again after a
 * save and the form closes. The preacher is one of the church's members, or a name typed while none
 * is picked.
 */
@Composable
fun SermonEditorScreen(viewModel: DevotionViewModel, sermonId: String?, onBack: () -> Unit) {
    // System back calls the same onBack as the Back button at the top of the form.
    BackHandler(onBack = onBack)
    // Collected as State, so each new sermon from loadSermon restarts the fill effect below.
    val loaded = viewModel.selectedSermon.collectAsState()
    val sermonState = remember { mutableStateOf<SermonRecord?>(null) }
    // The text states are nullable: fields read them through orEmpty, and Save turns blank ones
    // into null or drops them.
    val title = remember { mutableStateOf<String?>("") }
    // A new sermon defaults to today's local date, in LocalDate.toString form, yyyy-MM-dd.
    val date = remember { mutableStateOf<String?>(java.time.LocalDate.now().toString()) }
    val preacherMemberId = remember { mutableStateOf<String?>(null) }
    val preacherName = remember { mutableStateOf<String?>("") }
    val mainReference = remember { mutableStateOf<String?>("") }
    val additionalReferences = remember { mutableStateOf<String?>("") }
    val summary = remember { mutableStateOf<String?>("") }
    val outline = remember { mutableStateOf<String?>("") }
    val reflectionQuestions = remember { mutableStateOf<String?>("") }
    val mediaUrl = remember { mutableStateOf<String?>("") }
    val resourceUrl = remember { mutableStateOf<String?>("") }
    val published = remember { mutableStateOf<Boolean?>(false) }
    // Checks compare dirty against true, so a null value counts as not dirty.
    val dirty = remember { mutableStateOf<Boolean?>(false) }
    // Set by Save and cleared by NewcomerSuccessAction when the upsert reports back; Save stays
    // disabled while it is true.
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val members = remember { mutableStateOf(emptyList<MemberDirectoryCard>()) }
    val pickerOpen = remember { mutableStateOf(false) }
    // Keyed on Unit, so the members load once when the form enters the composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { MembersLoadCoroutine(viewModel, members).invoke() }

    // An edit starts from the sermon as the server has it; the form is filled once it has loaded,
    // and not again after the pastor has changed a field.
    LaunchedEffect(sermonId) { if (sermonId != null) viewModel.loadSermon(sermonId) }
    // Also runs for the first value, before loadSermon returns, so the fill sees whatever
    // selectedSermon holds at that moment.
    LaunchedEffect(loaded.value) {
        // Once any field has been edited, later sermon values are ignored, so the user's input is
        // not overwritten.
        if (dirty.value != true) {
            sermonState.value = loaded.value
            SermonFormFillCoroutine(
                sermonId, sermonState, title, date, preacherMemberId, preacherName, mainReference,
                additionalReferences, summary, outline, reflectionQuestions, mediaUrl, resourceUrl, published, dirty
            ).invoke()
        }
    }

    // Every text field shares this binding, so any keystroke sets dirty and blocks later fills.
    @Composable
    fun field(state: MutableState<String?>, label: String, singleLine: Boolean = true) = OutlinedTextField(
        value = state.value.orEmpty(),
        onValueChange = { state.value = it; dirty.value = true },
        label = { Text(localized(label)) },
        singleLine = singleLine,
        modifier = Modifier.fillMaxWidth()
    )

    // verticalScroll comes before padding, so the padding scrolls with the content.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        TextButton(onClick = onBack) { Text(localized("Back")) }
        // The heading depends only on sermonId, so an edit shows "Edit sermon" even before the
        // sermon loads.
        Text(localized(if (sermonId == null) "New sermon" else "Edit sermon"), color = ColorTokens.ink, style = TextStyles.titleStyle)
        field(title, "Title")
        field(date, "Service date")
        // The Box anchors the DropdownMenu below the picker button.
        Box {
            OutlinedButton(onClick = { pickerOpen.value = true }, modifier = Modifier.fillMaxWidth()) {
                // Shows the picked member's name only if that id is in the loaded list; otherwise,
                // including before the members load, it shows the prompt.
                Text(members.value.firstOrNull { it.id == preacherMemberId.value }?.name ?: localized("Select Member"))
            }
            // A null entry shown as "None" is placed first, so picking it clears the member and
            // brings back the typed preacher field.
            DropdownMenu(expanded = pickerOpen.value, onDismissRequest = { pickerOpen.value = false }) {
                (listOf<MemberDirectoryCard?>(null) + members.value).forEach { member ->
                    DropdownMenuItem(text = { Text(member?.name ?: localized("None")) }, onClick = {
                        preacherMemberId.value = member?.id; pickerOpen.value = false; dirty.value = true
                    })
                }
            }
        }
        // The typed preacher field is hidden while a member is picked; its text is kept but not
        // sent.
        if (preacherMemberId.value == null) field(preacherName, "Preacher")
        field(mainReference, "Main scripture")
        field(additionalReferences, "Additional references, comma-separated")
        field(summary, "Summary", singleLine = false)
        field(outline, "Outline / key points", singleLine = false)
        field(reflectionQuestions, "Reflection Questions", singleLine = false)
        field(mediaUrl, "Video / audio link")
        field(resourceUrl, "Supporting resource")
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The switch reads published == true, so a null value shows as off.
            Switch(checked = published.value == true, onCheckedChange = { published.value = it; dirty.value = true })
            Text(localized("Published"), color = ColorTokens.ink, style = TextStyles.bodyStyle)
        }
        // Shows the message that NewcomerSuccessAction writes after a failed save; pressing Save
        // clears it.
        error.value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
        // Enabled only with a non-blank title and date and no save in flight. The payload trims
        // texts and sends empty ones as null, and the preacher name goes only when no member is
        // picked. References are split on commas with blanks dropped, e.g. " Luke 2, , John 1"
        // becomes [Luke 2, John 1]. Summary, outline and questions are kept untrimmed when they
        // are not blank.
        TextButton(
            enabled = !saving.value && !title.value.isNullOrBlank() && !date.value.isNullOrBlank(),
            onClick = {
                val payload = SermonUpsertPayload(
                    title = title.value.orEmpty().trim(),
                    preacherMemberId = preacherMemberId.value,
                    preacherName = preacherName.value?.trim()?.ifEmpty { null }.takeIf { preacherMemberId.value == null },
                    serviceDate = date.value.orEmpty().trim(),
                    mainReference = mainReference.value?.trim()?.ifEmpty { null },
                    additionalReferences = additionalReferences.value.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() },
                    summary = summary.value?.ifBlank { null },
                    outline = outline.value?.ifBlank { null },
                    reflectionQuestions = reflectionQuestions.value?.ifBlank { null },
                    mediaUrl = mediaUrl.value?.trim()?.ifEmpty { null },
                    resourceUrl = resourceUrl.value?.trim()?.ifEmpty { null },
                    status = if (published.value == true) "published" else "draft"
                )
                saving.value = true
                error.value = null
                viewModel.viewModelScope.launch { UpsertSermon(sermonId, viewModel, payload, NewcomerSuccessAction(onBack, saving, error, 0)) }
            }
        ) { Text(localized("Save")) }
    }
}
