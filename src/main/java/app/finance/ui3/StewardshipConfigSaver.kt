package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.finance.model.StewardshipConfigUpdatePayload
import com.melvaza.churchos.network.APIResult

/**
 * selectedItem picks create versus update, and nameRequired picks a fund versus a giving type.
 * After a save the active giving types and funds are loaded again into [givingTypes] and [funds].
 */
suspend fun StewardshipConfigSaver(
    repository: FinanceApi,
    nameInput: MutableState<String>,
    selectedItem: MutableState<StewardshipConfigItem?>,
    nameRequired: MutableState<Boolean>,
    valueInput: MutableState<String?>,
    givingTypes: MutableState<List<StewardshipConfigItem>>,
    funds: MutableState<List<StewardshipConfigItem>>,
    errorMessage: MutableState<String?>
) {
    val n = valueInput.value.orEmpty()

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
            StewardshipConfigLoader(repository, givingTypes, funds)
        }
        is APIResult.Error -> {
            errorMessage.value = result.message
        }
        else -> {}
    }
}
