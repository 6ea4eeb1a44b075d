package app.management.ui

import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel

class SaveSettingsJob(
    private val repository: LeadershipViewModel,
    private val onDone: () -> Unit,
    private val defaultNetwork: String,
    private val memberIdState: MutableState<String>,
    private val unitIdState: MutableState<String>,
    private val valueState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<String?>,
) {
    /**
     * The member id, unit id and code are trimmed, but the value is passed as entered. A null
     * error from createMember means success and calls onDone. Any other error is stored in
     * resultState instead.
     */
    suspend fun run() {
        val mcId = memberIdState.value.trim().toString()
        val cName = unitIdState.value.trim().toString()
        val value = valueState.value
        val code = codeState.value.trim().toString()
        val error = repository.createMember(mcId, cName, value, code)
        
        // Loading is cleared before the branch, so both success and failure end it.
        loadingState.value = false
        if (error == null) {
            onDone.invoke()
        } else {
            // The "network" error code is shown as the supplied default message
            val msg = if (error == "network") defaultNetwork else error
            resultState.value = msg
        }
    }
}
