/*
 * Draws three finance UI pieces from one holder whose fields are typed Any: a withdrawal review
 * panel, a single upload button, and a card for an attachment waiting to upload. Each piece casts
 * the fields to the types it needs, and the same field can hold a different type in each piece. It
 * then passes the scope, FinanceApi, organisation id, completion callback and MutableState objects
 * to an action object that becomes a button's onClick. The shared MutableState fields hold the
 * comment text, the loading or uploading flag and the error message, so what the actions write
 * into them drives recomposition. A field cast to a type it does not hold throws
 * ClassCastException during composition.
 */
package app.finance.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui2.ActionRunner
import app.finance.ui2.UploadAttachmentAction
import app.finance.ui3.PendingClaimAttachment
import app.finance.ui3.ReviewActionHandler
import app.finance.ui3.ValueSetterCallback
import app.finance.ui4.WithdrawalPayeeUi
import app.ui.ButtonColors
import app.ui.theme.ColorTokens
import app.ui.DisplayText
import app.ui.DocumentIcon
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.finance.model.WithdrawalDetailResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the values captured by the finance contents below. Which fields a content reads,
 * and as which types, depends on the content being drawn.
 */
class AccountFormContent(
    val callbacks: Any,
    val balanceReturnText: Any,
    val apiClient: Any,
    val label: Any,
    val departmentIdState: Any,
    val commentState: MutableState<*>,
    val backupUriState: Any,
    val activityDetailsState: Any,
    val apiClient2: Any,
    val checkedState: Any,
    val emergencyPhoneState: Any,
) {
    /**
     * Review panel for a withdrawal. departmentIdState must hold a WithdrawalDetailResponse, whose
     * can flags decide which of Approve, Reject and Return for changes appear, and commentState
     * must hold a String.
     */
    @Composable
    private fun AccountFormContent.ApprovalContent() {
        Column(
            modifier = Modifier
                .padding(ThemeSpacing.cardPadding),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Payee summary
            val response = departmentIdState as WithdrawalDetailResponse
            // The payee card and its confirmation note appear only when approval confirms the
            // payee and the response has a non-null payee. If either condition fails, nothing is
            // drawn here.
            if (response.can.approveConfirmsPayee) {
                response.payee?.let { payee ->
                    WithdrawalPayeeUi(payee)
                    Text(
                        text = stringResource(R.string.review_confirms_payee),
                        style = TextStyles.label.copy(fontWeight = FontWeight.SemiBold),
                        color = ColorTokens.noteText()
                    )
                }
            }

            // Comment input
            OutlinedTextField(
                value = commentState.value as String,
                onValueChange = remember { ValueSetterCallback(9, commentState) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Comment") }
            )

            // Fields that other contents in this class read under other types are read here as the
            // loading flag, the error text, the coroutine scope, the API and the organisation id.
            // The casts run again on every recomposition.
            val loadingState = backupUriState as MutableState<*>
            val errorState = activityDetailsState as MutableState<*>
            val scope = callbacks as CoroutineScope
            val api = balanceReturnText as FinanceApi
            val orgId = label as String
            val onCompleted = emergencyPhoneState as () -> Unit

            // Review actions
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The handler is built once and reused until scope, api, orgId or onCompleted
                // changes by equality. The MutableState arguments are not keys. All three review
                // buttons are disabled while loadingState holds true.
                Button(
                    onClick = remember(scope, api, orgId, onCompleted) {
                        // Approve and Reject build the handler from the same arguments and differ
                        // only in the final number: 0 here and 1 for Reject.
                        ReviewActionHandler(
                            commentState,
                            scope,
                            loadingState,
                            errorState,
                            api,
                            orgId,
                            onCompleted,
                            apiClient as MutableState<*>,
                            apiClient2 as MutableState<*>,
                            checkedState as MutableState<*>,
                            0
                        )
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !(loadingState.value as Boolean),
                    colors = ButtonColors.filled(ColorTokens.primary())
                ) {
                    Text("Approve")
                }
                // Reject shares the row with Approve, and both take weight 1f. When Reject is
                // shown they split the width evenly; when it is hidden, Approve fills the row.
                if (response.can.reject) {
                    OutlinedButton(
                        onClick = remember(scope, api, orgId, onCompleted) {
                            ReviewActionHandler(
                                commentState,
                                scope,
                                loadingState,
                                errorState,
                                api,
                                orgId,
                                onCompleted,
                                apiClient as MutableState<*>,
                                apiClient2 as MutableState<*>,
                                checkedState as MutableState<*>,
                                1
                            )
                        },
                        modifier = Modifier.weight(1f),
                        enabled = !(loadingState.value as Boolean),
                        colors = ButtonColors.outlined()
                    ) {
                        Text("Reject")
                    }
                }
            }

            // Return for changes sits below the row at full width and appears only when the
            // response allows it.
            if (response.can.returnForChanges) {
                OutlinedButton(
                    onClick = remember(scope, api, orgId, onCompleted) {
                        // This handler gets errorState before scope and loadingState and has no
                        // trailing number, unlike the Approve and Reject handlers.
                        ReviewActionHandler(
                            commentState,
                            errorState,
                            scope,
                            loadingState,
                            api,
                            orgId,
                            onCompleted,
                            apiClient as MutableState<*>,
                            apiClient2 as MutableState<*>,
                            checkedState as MutableState<*>
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !(loadingState.value as Boolean),
                    colors = ButtonColors.outlined()
                ) {
                    Text("Return for changes")
                }
            }

            // Error display
            val error = errorState.value as String?
            if (error != null) {
                // errorState holds a nullable String. The message appears only when it is non-null
                // and is formatted through DisplayText.errorMessage.
                Text(
                    text = DisplayText.errorMessage(error),
                    style = TextStyles.caption,
                    color = ColorTokens.error()
                )
            }
        }
    }

    /**
     * Standalone upload button. Here departmentIdState is the scope, callbacks is the API,
     * balanceReturnText is the ClaimAttachment, and commentState is read as a String.
     */
    @Composable
    private fun AccountFormContent.AttachmentButton() {
        val scope = departmentIdState as CoroutineScope
        val api = callbacks as FinanceApi
        val orgId = label as String
        val onCompleted = emergencyPhoneState as () -> Unit
        val attachment = balanceReturnText as ClaimAttachment
        // The button is enabled only when the comment text contains a non-whitespace character. An
        // empty or blank comment leaves it disabled.
        TextButton(
            onClick = remember(scope, api, orgId, onCompleted, attachment) {
                // The runner is rebuilt when scope, api, orgId, onCompleted or the attachment
                // changes. It receives commentState plus the other five MutableState fields.
                ActionRunner(
                    onCompleted,
                    api,
                    scope,
                    attachment,
                    orgId,
                    commentState,
                    backupUriState as MutableState<*>,
                    activityDetailsState as MutableState<*>,
                    apiClient as MutableState<*>,
                    apiClient2 as MutableState<*>,
                    checkedState as MutableState<*>
                )
            },
            enabled = (commentState.value as String).isNotBlank(),
            colors = ButtonColors.text()
        ) {
            Text("Upload File")
        }
    }

    /**
     * Card for an attachment waiting to upload. commentState is read here as the Boolean uploading
     * flag, not as comment text.
     */
    @Composable
    private fun AccountFormContent.PayeeHeader() {
        val uploadingState = commentState
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // balanceReturnText must hold a PendingClaimAttachment. It supplies the thumbnail, the
            // file name and the payload handed to the upload action.
            val pendingAttachmentPayload = balanceReturnText as PendingClaimAttachment
            Row(verticalAlignment = Alignment.CenterVertically) {
                val thumbnailBitmap = pendingAttachmentPayload.thumbnail
                // A non-null thumbnail shows as a 48 dp cropped image with rounded corners.
                // Without one, a 40 dp document icon takes its place.
                if (thumbnailBitmap != null) {
                    Image(
                        bitmap = thumbnailBitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Icon(
                        imageVector = DocumentIcon.imageVector,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = ColorTokens.primary()
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // Weight 1f gives the name column the space left after the preview and spacer,
                // which keeps the spinner at the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = pendingAttachmentPayload.fileName,
                        style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
                    )
                    // label must be a String. Its first character is upper-cased before
                    // DisplayText.attachmentKindLabel formats it, so "receipt" becomes "Receipt",
                    // and an empty label stays empty.
                    Text(
                        text = DisplayText.attachmentKindLabel((label as String).replaceFirstChar { it.uppercase() }),
                        style = TextStyles.caption,
                        color = ColorTokens.secondaryText()
                    )
                }
                // The 20 dp spinner shows while the uploading flag is true.
                if (uploadingState.value as Boolean) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                }
            }

            // In this row, callbacks is read as the attachment kind String and departmentIdState
            // as the organisation id, unlike the other two contents.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                val scope = apiClient as CoroutineScope
                val api = apiClient2 as FinanceApi
                val orgId = departmentIdState as String
                val kind = callbacks as String
                val onCompleted = emergencyPhoneState as () -> Unit

                // Upload button
                TextButton(
                    onClick = remember(scope, api, orgId, kind, onCompleted, pendingAttachmentPayload) {
                        // The action is rebuilt when scope, api, orgId, kind, onCompleted or the
                        // pending payload changes. It receives uploadingState, the same state that
                        // disables both buttons and shows the spinner.
                        UploadAttachmentAction(
                            pendingAttachmentPayload,
                            scope,
                            uploadingState,
                            backupUriState as MutableState<*>,
                            api,
                            orgId,
                            kind,
                            onCompleted,
                            activityDetailsState as MutableState<*>,
                            checkedState as MutableState<*>
                        )
                    },
                    enabled = !(uploadingState.value as Boolean),
                    colors = ButtonColors.text()
                ) {
                    Text("Upload")
                }

                // Cancel
                TextButton(
                    onClick = remember {
                        // remember with no keys keeps the first ResetStateAction for the life of
                        // this composition. It is given 10, activityDetailsState and
                        // backupUriState.
                        ResetStateAction(
                            10,
                            activityDetailsState as MutableState<*>,
                            backupUriState as MutableState<*>
                        )
                    },
                    enabled = !(uploadingState.value as Boolean),
                    colors = ButtonColors.text()
                ) {
                    // Like Upload, Cancel is disabled while the uploading flag is true, so it
                    // cannot be pressed during an upload.
                    Text("Cancel")
                }
            }
        }
    }
}
