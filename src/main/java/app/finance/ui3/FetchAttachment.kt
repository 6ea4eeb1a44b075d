package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimAttachment

// The attachment id is read when the block runs.
fun fetchAttachmentTask(
  api: FinanceApi,
  claimId: String,
  attachment: ClaimAttachment,
) = suspend { api.fetchAttachment(claimId, attachment.id) }
