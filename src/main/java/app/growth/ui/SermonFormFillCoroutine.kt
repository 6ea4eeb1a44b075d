package app.growth.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.growth.model.SermonRecord

class SermonFormFillCoroutine(
    private val sermonId: String?,
    private val sermonState: MutableState<SermonRecord?>,
    private val titleState: MutableState<String?>,
    private val dateState: MutableState<String?>,
    private val preacherMemberIdState: MutableState<String?>,
    private val preacherNameState: MutableState<String?>,
    private val mainReferenceState: MutableState<String?>,
    private val additionalReferencesState: MutableState<String?>,
    private val summaryState: MutableState<String?>,
    private val outlineState: MutableState<String?>,
    private val reflectionQuestionsState: MutableState<String?>,
    private val mediaUrlState: MutableState<String?>,
    private val resourceUrlState: MutableState<String?>,
    private val publishedState: MutableState<Boolean?>,
    private val dirtyState: MutableState<Boolean?>,
) {
    /**
     * Copies the loaded sermon into the form fields.
     */
    fun invoke() {
        val item = sermonState.value
        // Fills only when the loaded sermon matches the requested id; an empty or stale state
        // leaves the fields as they are.
        if (sermonId != null && item != null && item.id == sermonId) {
            val value = item.title
            titleState.value = value
            // Keeps the first 10 characters; a shorter value is kept whole.
            dateState.value = item.serviceDate.take(10)
            val value2 = item.preacherMemberId
            // Unlike the other text fields, a missing preacher member id stays null.
            preacherMemberIdState.value = value2
            val value3 = item.preacherName
            preacherNameState.value = if (value3 != null) value3 else ""
            val value4 = item.mainReference
            mainReferenceState.value = if (value4 != null) value4 else ""
            // For example ["A", "B"] becomes "A, B"; an empty list gives "".
            additionalReferencesState.value = item.additionalReferences.joinToString(", ")
            val value6 = item.summary
            summaryState.value = if (value6 != null) value6 else ""
            val value7 = item.outline
            outlineState.value = if (value7 != null) value7 else ""
            val value8 = item.reflectionQuestions
            reflectionQuestionsState.value = if (value8 != null) value8 else ""
            val value9 = item.mediaUrl
            mediaUrlState.value = if (value9 != null) value9 else ""
            val value10 = item.resourceUrl
            resourceUrlState.value = if (value10 != null) value10 else ""
            // Only the exact lowercase status "published" turns the switch on.
            publishedState.value = item.status == "published"
            // Cleared last, since the fields now match the record.
            dirtyState.value = false
        }
    }
}
