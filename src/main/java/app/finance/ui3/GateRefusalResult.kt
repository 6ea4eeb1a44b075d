package app.finance.ui3

import com.melvaza.churchos.finance.model.EventGateExtra
import com.melvaza.churchos.finance.model.EventGateRefusal

/**
 * An event gate's refusal of a submission or decision, held while its dialog is shown.
 * [onResolved] sends the request again with the answer the user gave (a chosen event or a reason).
 */
class GateRefusalResult(
    val refusal: EventGateRefusal,
    val onResolved: (EventGateExtra) -> Unit,
)
