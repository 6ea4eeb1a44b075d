package app.ministry

import com.melvaza.churchos.ministry.model.DepartmentNewcomerFollowUpPayload
import com.melvaza.churchos.network.APIResult
import ministry.ui.FollowUpCallback

suspend fun MinistryViewModel.submitNewcomerFollowUpCoroutine(notifyMember: Boolean,
                                      email : String?,
                                      phone: String?,
                                      churchId:String,
                                      departmentId: String,
                                      callback: FollowUpCallback) {
    followUpBusy.value = true
    try {
        // An unchecked notifyMember is sent as null, not false. Blank email or phone also become
        // null, so empty strings are never sent.
        val payload = DepartmentNewcomerFollowUpPayload(
            notifyDepartmentHead = if (notifyMember) true else null,
            memberEmail = email?.takeIf { it.isNotBlank() },
            memberPhone = phone?.takeIf { it.isNotBlank() }
        )
        when (api.updateNewcomerFollowUp(churchId,departmentId,payload)) {
            is APIResult.Success -> {
                loadUnit(churchId)
                callback.invoke(true)
            }
            else -> {
                callback.invoke(false)
            }
        }
    }catch (e:Exception){
        // Any thrown exception reports false to the callback instead of propagating.
        callback.invoke(false)
    }finally {
        // Clears the busy flag on success, failure and exception paths alike.
        followUpBusy.value = false
    }
}
