/*
 * Renders a column listing a claim's stored attachments, each as a ClaimAttachment whose URL is
 * built from its file key, followed by an optional upload field. Variant 0 shows general
 * attachments with their own kind and an attachment upload. Any other variant labels every item as
 * a payment receipt, shows a hint when the list is empty, and offers a receipt upload. Separate
 * settings flags decide whether each item gets management content and whether the upload field
 * appears. Tapping upload writes a marker into the shared uploadingState before calling onUpload,
 * and the upload itself is delegated to uploader together with api.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimAttachment

private class AttachmentsSection(
    private val variant: Int,
    private val attachments: ArrayList<StoredAttachment>,
    private val settings: ClaimFormSettings,
    private val onUpload: () -> Unit,
    private val api: FinanceApi,
    private val uploader: FindWrongTransferSwimlane,
    private val itemContent: @Composable (StoredAttachment) -> Unit,
    private val uploadingState: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // Only 0 selects the attachments layout; every other value, such as 1 or -1, falls through
        // to the receipts layout.
        when (variant) {
            0 -> {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        stringResource(Res.string.cr_attachments),
                        color = Ink.faint,
                        style = AppTypography.counter.copy(fontWeight = FontWeight.SemiBold),
                    )
                    // Each stored attachment is turned into a DTO that keeps its own kind, and its
                    // URL is built from the file key. For example, fileKey "abc" gives
                    // "/api/attachments/abc".
                    attachments.forEach { att ->
                        val dto = ClaimAttachment(
                            id = att.id,
                            kind = att.kind,
                            fileName = att.fileName,
                            contentType = att.contentType,
                            url = "/api/attachments/${att.fileKey}",
                        )
                        // When showAttachments is false, manage is null, so the item is drawn
                        // without the caller's itemContent.
                        attachmentItem(
                            api = api,
                            att = dto,
                            manage = if (settings.flags.showAttachments) {
                                { itemContent(att) }
                            } else {
                                null
                            },
                        )
                    }
                    // Receipt upload, if settings allow it.
                    if (settings.flags.showUpload) {
                        UploadField(
                            buttonLabel = stringResource(Res.string.cr_upload_button),
                            onTrigger = remember(onUpload) {
                                {
                                    // This is set before onUpload runs, so anything reading
                                    // uploadingState during the upload already sees "attachment"
                                    // as the kind in progress.
                                    uploadingState.value = "attachment"
                                    onUpload()
                                }
                            },
                            uploader = remember(api, uploader) {
                                // The explicit type makes the lambda a suspend function taking
                                // bytes, file name and content type, which is the shape
                                // UploadField's uploader parameter takes. Remembering it keyed on
                                // api and uploader rebuilds it only when either of them changes.
                                val upload: suspend (ByteArray, String, String) -> Unit =
                                    { bytes, fileName, contentType ->
                                        uploader.uploadClaimAttachmentFile(api, bytes, fileName, contentType)
                                    }
                                upload
                            },
                        )
                    }
                }
            }

            else -> {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        stringResource(Res.string.dr_receipts_to_upload),
                        color = Ink.faint,
                        style = AppTypography.counter.copy(fontWeight = FontWeight.SemiBold),
                    )
                    // The hint appears only for an empty list. In that case the forEach below
                    // draws nothing.
                    if (attachments.isEmpty()) {
                        Text(
                            stringResource(Res.string.dr_top_up_costs_hint),
                            color = Ink.soft,
                            style = AppTypography.footnote,
                        )
                    }
                    // The stored kind is ignored here, and every item is sent as "payment_receipt"
                    // whatever it was saved as.
                    attachments.forEach { att ->
                        val dto = ClaimAttachment(
                            id = att.id,
                            kind = "payment_receipt",
                            fileName = att.fileName,
                            contentType = att.contentType,
                            url = "/api/attachments/${att.fileKey}",
                        )
                        attachmentItem(
                            api = api,
                            att = dto,
                            manage = if (settings.flags.showReceipts) {
                                { itemContent(att) }
                            } else {
                                null
                            },
                        )
                    }
                    // Upload another receipt, if settings allow it.
                    if (settings.flags.showReceiptUpload) {
                        UploadField(
                            buttonLabel = stringResource(Res.string.cr_upload_receipt),
                            onTrigger = remember(onUpload) {
                                {
                                    // "receipt" tells this upload apart from the "attachment"
                                    // marker used by variant 0.
                                    uploadingState.value = "receipt"
                                    onUpload()
                                }
                            },
                            uploader = remember(api, uploader) {
                                // Receipts go through uploadClaimReceiptFile rather than the
                                // attachment upload used in variant 0.
                                val upload: suspend (ByteArray, String, String) -> Unit =
                                    { bytes, fileName, contentType ->
                                        uploader.uploadClaimReceiptFile(api, bytes, fileName, contentType)
                                    }
                                upload
                            },
                        )
                    }
                }
            }
        }
    }
}
