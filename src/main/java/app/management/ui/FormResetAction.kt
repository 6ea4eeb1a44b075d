/*
 * Serves as a text-change callback for a form. Each call writes the incoming string into query and
 * resets all other states it was given to a blank default: null for optional values and false for
 * flags. The states belong to the caller and are only passed in, so composables reading them see
 * the reset. isChecked, isFocused, sortOrder, filterMode and filterValue are cleared through
 * ManagementScreens helpers; the rest are assigned directly.
 */
package app.management.ui

import androidx.compose.runtime.MutableState

// Stores the new value and clears the rest of the form state.
class FormResetAction(
    val query: MutableState<String>,
    val selectedLetter: MutableState<LetterId?>,
    val selectedMember: MutableState<Member?>,
    val pendingDate: MutableState<String?>,
    val isLoading: MutableState<Boolean>,
    val lastError: MutableState<String?>,
    val isDirty: MutableState<Boolean>,
    val isVisible: MutableState<Boolean>,
    val draftTitle: MutableState<String?>,
    val draftBody: MutableState<String?>,
    val isEnabled: MutableState<Boolean>,
    val isChecked: MutableState<Boolean>,
    val draftNote: MutableState<String?>,
    val isExpanded: MutableState<Boolean>,
    val isFocused: MutableState<Boolean>,
    val isRequired: MutableState<Boolean>,
    val isEditing: MutableState<Boolean>,
    val pickedImage: MutableState<ImageAttachment?>,
    val isSelected: MutableState<Boolean>,
    val isRefreshing: MutableState<Boolean>,
    val detailText: MutableState<String?>,
    val isArchived: MutableState<Boolean>,
    val sortOrder: MutableState<Boolean>,
    val isPinned: MutableState<Boolean>,
    val isHidden: MutableState<Boolean>,
    val filterMode: MutableState<Boolean>,
    val filterValue: MutableState<Boolean>,
    val statusMessage: MutableState<String?>,
    val infoMessage: MutableState<String?>,
) : kotlin.jvm.functions.Function1<String, Unit> {
    /**
     * For example, typing "ab" leaves query at "ab" and selectedLetter, selectedMember and
     * pendingDate at null, with isLoading and isEditing false. Every edit of the query therefore
     * drops any earlier pick, draft or message.
     */
    override fun invoke(p1: String) {
        query.value = p1
        selectedLetter.value = null
        selectedMember.value = null
        pendingDate.value = null
        isLoading.value = false
        lastError.value = null
        isDirty.value = false
        isVisible.value = false
        draftTitle.value = null
        draftBody.value = null
        isEnabled.value = false
        ManagementScreens.setBoolState4(isChecked, false)
        draftNote.value = null
        isExpanded.value = false
        ManagementScreens.setBoolState5(isFocused, false)
        isRequired.value = false
        isEditing.value = false
        pickedImage.value = null
        isSelected.value = false
        isRefreshing.value = false
        detailText.value = null
        isArchived.value = false
        ManagementScreens.setBoolState1(sortOrder, false)
        isPinned.value = false
        isHidden.value = false
        ManagementScreens.setBoolState3(filterMode, false)
        ManagementScreens.setBoolState2(filterValue, false)
        statusMessage.value = null
        infoMessage.value = null
    }
}
