/*
 * Holds finance period state as read-only flows over internally writable ones, and starts period
 * loads and period actions in viewModelScope. loadDashboard and submitPeriod each check a busy
 * flag first, so a call made while one is running starts no second coroutine. submitPeriod also
 * needs ready to be true and the key to pass validFinancePeriod.
 */
package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinancePeriod
import com.melvaza.churchos.finance.model.PeriodActionResponse
import com.melvaza.churchos.finance.model.validFinancePeriod
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FinancePeriodsViewModel(val repository:FinanceApi):ViewModel(){ // period workflow owner
    /**
     * Each pair exposes an internal MutableStateFlow, writable by this package's helpers, as a
     * read-only StateFlow for callers.
     */
    internal val mutablePeriods=MutableStateFlow<List<FinancePeriod>>(emptyList()); val periods=mutablePeriods.asStateFlow()
    internal val mutableStartMonth=MutableStateFlow(1); val startMonth=mutableStartMonth.asStateFlow()
    internal val mutableLoading=MutableStateFlow(false); val loading=mutableLoading.asStateFlow()
    internal val mutableError=MutableStateFlow<String?>(null); val error=mutableError.asStateFlow()
    internal val mutableSaving=MutableStateFlow(false); val saving=mutableSaving.asStateFlow()
    internal val mutableReady=MutableStateFlow(false); val ready=mutableReady.asStateFlow()
    fun loadDashboard(){
        if(mutableLoading.value)return // already loading
        // Loading is set before launching, so a second call is refused at once; clearing ready
        // makes submitPeriod refuse actions from here on.
        mutableLoading.value=true; mutableReady.value=false; viewModelScope.launch{loadPeriods()}
    }
    fun submitPeriod(onResult:(Boolean)->Unit,action:suspend()->APIResult<PeriodActionResponse>,periodKey:String){
        // The rejection is reported at once through onResult(false), and action is not run.
        if(mutableSaving.value||!mutableReady.value||!validFinancePeriod(periodKey)){onResult(false);return} // busy, not ready or invalid period
        // Saving is set before the launch, so a second submit made before confirmPeriodAction runs
        // is rejected.
        mutableSaving.value=true; viewModelScope.launch{confirmPeriodAction(periodKey,onResult,action)}
    }
}
