package app.management.ui

import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel

class CreateMemberJob(
    private val repository: LeadershipViewModel,
    private val onDone: () -> Unit,
    private val defaultNetwork: String,
    private val firstNameState: MutableState<String>,
    private val lastNameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<String?>,
) {
    /**
     * The first name, last name and phone are trimmed, but the email is passed as entered. A null
     * error from createMember means success and calls onDone. Any other error is stored in
     * resultState instead.
     */
    suspend fun run() {
        val firstName = firstNameState.value.trim().toString()
        val lastName = lastNameState.value.trim().toString()
        val email = emailState.value
        val phone = phoneState.value.trim().toString()
        val error = repository.createMember(firstName, lastName, email, phone)
        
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
