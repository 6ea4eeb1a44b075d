/*
 * Sends a top-up decision for one fund request, then either reloads the fund requests or writes an
 * error message.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.PettyCashTopUpDecision
import com.melvaza.churchos.network.APIResult

internal suspend fun TopUpCoroutine(viewModel:PettyCashViewModel,fundRequestId:String,action:String,bankLineKey:String){
    // Only success triggers a reload and leaves the error flow as it was; each other result sets a
    // message.
    when(val result=viewModel.repository.confirmPettyCashTopUp(fundRequestId,PettyCashTopUpDecision(action,bankLineKey))){
        is APIResult.Success<*>->{viewModel.loadFundRequests()} // reload after top-up
        is APIResult.Error->{viewModel.mutableError.value=result.message}
        is APIResult.Unauthorized->{viewModel.mutableError.value="Unauthorized"}
        is APIResult.NetworkError->{viewModel.mutableError.value="Network unavailable"}
    }
}
