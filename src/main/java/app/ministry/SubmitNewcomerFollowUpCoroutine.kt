package app.ministry

import com.melvaza.churchos.ministry.model.DepartmentNewcomerFollowUpPayload
import com.melvaza.churchos.network.APIResult
import kotlin.coroutines.cancellation.CancellationException

suspend fun MinistryViewModel.submitNewcomerFollowUpCoroutine(markReturning: Boolean,
                                      nextFollowUpDate : String?,
                                      note: String?,
                                      departmentId:String,
                                      newcomerId: String,
                                      callback: (Boolean) -> Unit) {
    followUpSaving.value = true
    try {
        // An unchecked markReturning is sent as null, not false. A blank date or note also becomes
        // null, so empty strings are never sent.
        val payload = DepartmentNewcomerFollowUpPayload(
            markReturning = if (markReturning) true else null,
            nextFollowUpDate = nextFollowUpDate?.takeIf { it.isNotBlank() },
            note = note?.takeIf { it.isNotBlank() }
        )
        when (repository.updateNewcomerFollowUp(departmentId,newcomerId,payload)) {
            is APIResult.Success -> {
                loadDepartmentNewcomers(departmentId)
                callback.invoke(true)
            }
            else -> {
                callback.invoke(false)
            }
        }
    }catch (e: CancellationException){
        throw e
    }catch (e:Exception){
        // Any other thrown exception reports false to the callback instead of propagating.
        callback.invoke(false)
    }finally {
        // Clears the busy flag on success, failure and exception paths alike.
        followUpSaving.value = false
    }
}
