package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.finance.model.StewardshipConfigUpdatePayload
import com.melvaza.churchos.network.APIResult

/**
 * selectedItem picks create versus update, and isFund picks a fund versus a giving type.
 * After a save the active giving types and funds are loaded again into [givingTypes] and [funds].
 */
suspend fun saveStewardshipConfig(
    repository: FinanceApi,
    descriptionInput: MutableState<String>,
    selectedItem: MutableState<StewardshipConfigItem?>,
    isFund: MutableState<Boolean>,
    nameInput: MutableState<String?>,
    givingTypes: MutableState<List<StewardshipConfigItem>>,
    funds: MutableState<List<StewardshipConfigItem>>,
    errorMessage: MutableState<String?>
) {
    val name = nameInput.value.orEmpty()

    val trimmed = descriptionInput.value.trim()
    // A blank description is sent as null.
    val description = if (trimmed.isBlank()) null else trimmed

    val existing = selectedItem.value
    val result = if (existing == null) {
        if (isFund.value) {
            repository.createStewardshipFund(name, description)
        } else {
            // Giving types take only the name, with no description.
            repository.createGivingType(name)
        }
    } else if (isFund.value) {
        repository.updateStewardshipFunds(
            StewardshipConfigUpdatePayload(existing.id, name, description)
        )
    } else {
        repository.updateGivingType(
            StewardshipConfigUpdatePayload(existing.id, name)
        )
    }

    when (result) {
        is APIResult.Success -> {
            // Inputs are cleared only on success; on an error they stay as typed so the user can
            // retry.
            nameInput.value = ""
            descriptionInput.value = ""
            selectedItem.value = null
            StewardshipConfigLoader(repository, givingTypes, funds)
        }
        is APIResult.Error -> {
            errorMessage.value = result.message
        }
        else -> {}
    }
}
