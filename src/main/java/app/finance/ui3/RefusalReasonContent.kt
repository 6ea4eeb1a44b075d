package app.finance.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.EventGateRefusal
import app.ui.theme.ComposableContent

class RefusalReasonContent(@JvmField val refusal: EventGateRefusal) : ComposableContent() {

    @Composable
    override fun Content() {
        // Casts refusal to ReasonRequired, so any other EventGateRefusal subtype throws here.
        // getOverShare picks the over-share message; otherwise the reason-required one is
        // shown.
        Text(stringResource(if ((this.refusal as EventGateRefusal.ReasonRequired).overShare) R.string.approvals_refusal_over_share else R.string.approvals_refusal_reason_required))
    }
}
