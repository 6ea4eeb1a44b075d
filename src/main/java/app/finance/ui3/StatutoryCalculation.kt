/*
 * Calls the finance API once with the salary and the current wage, employment type and nationality
 * inputs, then writes the outcome into the caller's Compose states. On success the employee and
 * employer totals are each the sum of three contributions, stored as text; an error stores its
 * message, and any other result stores a fixed message.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.CalculateStatutoryPayload
import com.melvaza.churchos.network.APIResult

suspend fun statutoryCalculation(
    repository: FinanceApi,
    salary: Double,
    wageInput: MutableState<String>,
    employmentType: MutableState<String>,
    isMalaysianInput: MutableState<Boolean>,
    employeeTotal: MutableState<String>,
    employerTotal: MutableState<String>,
    errorMessage: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    when (
        val result =
            repository.calculateStatutory(
                CalculateStatutoryPayload(
                    salary,
                    wageInput.value,
                    employmentType.value,
                    isMalaysianInput.value,
                ),
            )
    ) {
        is APIResult.Success -> {
            // Example: employee EPF 550.0, SOCSO 24.5 and EIS 10.0 sum to 584.5, stored as "584.5"
            // by Double.toString with no currency formatting.
            employeeTotal.value =
                (result.data.employeeEpf + result.data.employeeSocso + result.data.employeeEis).toString()
            employerTotal.value =
                (result.data.employerEpf + result.data.employerSocso + result.data.employerEis).toString()
        }

        is APIResult.Error ->
            errorMessage.value = result.message

        else ->
            errorMessage.value = "Unable to calculate statutory contributions."
    }
    // Runs after whichever branch of the when was taken, so the loading flag is cleared on success
    // and on both failure paths.
    isLoading.value = false
}
