package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.validFinancePeriod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FinanceViewModel2(val repository:FinanceApi):ViewModel(){ // period workflow owner
    private val mutableUnits=MutableStateFlow<List<RvOrgUnit>>(emptyList()); val units=mutableUnits.asStateFlow()
    private val mutableYear=MutableStateFlow(1); val year=mutableYear.asStateFlow()
    private val mutableLoading=MutableStateFlow(false); val loading=mutableLoading.asStateFlow()
    private val mutableError=MutableStateFlow<String?>(null); val error=mutableError.asStateFlow()
    private val mutableSaving=MutableStateFlow(false); val saving=mutableSaving.asStateFlow()
    private val mutableReady=MutableStateFlow(false); val ready=mutableReady.asStateFlow()
    fun loadDashboard(){
        // Calls made while a load is running are dropped, not queued.
        if(mutableLoading.value)return // already loading
        // Ready is cleared before launching, so submitPeriod rejects every call until the load
        // marks the view model ready again.
        mutableLoading.value=true; mutableReady.value=false; viewModelScope.launch{LoadPeriodsCoroutine(this@FinanceViewModel2)}
    }
    fun submitPeriod(onResult:(Boolean)->Unit,onReplace:(Boolean)->Unit,periodKey:String){
        // The rejection is reported at once through onResult(false), and onReplace is not called.
        if(mutableSaving.value||!mutableReady.value||!validFinancePeriod(periodKey)){onResult(false);return} // busy, not ready or invalid period
        // Saving is set before the launch, so a second submit is rejected.
        mutableSaving.value=true; viewModelScope.launch{ConfirmPeriodCoroutine(this@FinanceViewModel2,onReplace,periodKey,onResult)}
    }
}
