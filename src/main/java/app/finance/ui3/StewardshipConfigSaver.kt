package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.finance.model.StewardshipConfigUpdatePayload
import com.melvaza.churchos.network.APIResult

/**
 * selectedItem picks create versus update, and nameRequired picks a fund versus a giving type.
 */
suspend fun StewardshipConfigSaver(
    repository: FinanceApi,
    nameInput: MutableState<String>,
    selectedItem: MutableState<StewardshipConfigItem?>,
    nameRequired: MutableState<Boolean>,
    valueInput: MutableState<String?>,
    loading: MutableState<Boolean>,
    dismissed: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    val n = valueInput.value

    val trimmed = nameInput.value.trim()
    // A blank name is sent as null.
    val nameValue = if (trimmed.isBlank()) null else trimmed

    val existing = selectedItem.value
    val result = if (existing == null) {
        if (nameRequired.value) {
            repository.createStewardshipFund(n, nameValue)
        } else {
            // Giving types take only the value, with no name.
            repository.createGivingType(n)
        }
    } else if (nameRequired.value) {
        repository.updateStewardshipFunds(
            StewardshipConfigUpdatePayload(existing.id, n, nameValue)
        )
    } else {
        repository.updateGivingType(
            StewardshipConfigUpdatePayload(existing.id, n)
        )
    }

    when (result) {
        is APIResult.Success -> {
            // Inputs are cleared only on success; on an error they stay as typed so the user can
            // retry.
            valueInput.value = ""
            nameInput.value = ""
            selectedItem.value = null
            refreshBatches(repository, loading, dismissed)
        }
        is APIResult.Error -> {
            errorMessage.value = result.message
        }
    }
}
