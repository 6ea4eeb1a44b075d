/*
 * Copies a loaded sermon record into separate editable form states, one field per state, and then
 * marks the form clean. It runs only when the requested id matches the record held in sermonState,
 * so a missing or stale record leaves the form untouched.
 */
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
    fun invoke() {
        val item = sermonState.value
        if (sermonId != null && item != null && item.id == sermonId) {
            titleState.value = item.title
            // Keeps the first ten characters, so a timestamp shaped like YYYY-MM-DDThh:mm:ss
            // becomes YYYY-MM-DD; shorter strings are kept whole.
            dateState.value = item.serviceDate.take(10)
            // The member id is copied as-is and may stay null, while the optional text fields
            // below fall back to an empty string.
            preacherMemberIdState.value = item.preacherMemberId
            preacherNameState.value = item.preacherName ?: ""
            mainReferenceState.value = item.mainReference ?: ""
            // Joins the list into one comma-separated string: ["A", "B"] becomes "A, B", and an
            // empty list becomes an empty string.
            additionalReferencesState.value = item.additionalReferences.joinToString(", ")
            summaryState.value = item.summary ?: ""
            outlineState.value = item.outline ?: ""
            reflectionQuestionsState.value = item.reflectionQuestions ?: ""
            mediaUrlState.value = item.mediaUrl ?: ""
            resourceUrlState.value = item.resourceUrl ?: ""
            // True only when status is exactly the lowercase string published.
            publishedState.value = item.status == "published"
            dirtyState.value = false
        }
    }
}
