/*
 * Draws the signature section of a weekly report and builds a timeline icon. ReportSignatures
 * stacks three SignatureBlocks for a row's preparer, counter and verifier. Each block loads its
 * signature bitmap through FinanceApi in a LaunchedEffect, then shows a spinner, the image, or an
 * unavailable message with a retry button. A block with a null or blank signature draws nothing,
 * not even its title. getTimelineIcon builds the vector once and keeps it in timelineIconCache.
 */
package app.finance.ui4

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.ui.formatIntegerString
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.weeklyVerifiedOnBehalfTitle

object WeeklyReportComponents {
    /**
     * Null until the first getTimelineIcon call fills it; setting it back to null makes the next
     * call rebuild the icon.
     */
    var timelineIconCache: ImageVector? = null

    @Composable
    fun SignatureBlock(repository: FinanceApi, title: String, name: String?, signature: String?) {
        // The return comes before any remember call, so a block whose signature turns blank loses
        // its state and starts fresh when a signature comes back.
        if (signature.isNullOrBlank()) return
        // All three pieces of state are keyed on the signature, so a new signature string resets
        // the bitmap, the loading flag and the retry count together.
        val sigBmpState = remember(signature) { mutableStateOf<Bitmap?>(null) }
        var signatureLoading by remember(signature) { mutableStateOf(true) }
        // Bumped by the retry button to restart the load effect
        var retryCount by remember(signature) { mutableIntStateOf(0) }
        // Reruns when the signature changes or retryCount grows, cancelling any load still
        // running; the state is reset before the suspend call so each attempt shows the spinner.
        LaunchedEffect(signature, retryCount) {
            signatureLoading = true
            sigBmpState.value = null
            val result = repository.loadSignatureBitmap(signature)
            // A null data value leaves the bitmap null, which leads to the unavailable branch once
            // loading ends.
            sigBmpState.value = result.data
            signatureLoading = false
        }
        Column {
            Text(formatIntegerString(title))
            name?.let {
                Text(it)
            }
            when {
                // Order matters: loading wins over any bitmap, and the retry branch shows only
                // after loading has ended without a bitmap.
                signatureLoading -> CircularProgressIndicator(modifier = Modifier.size(24.dp))
                sigBmpState.value != null -> Image(
                    bitmap = sigBmpState.value!!.asImageBitmap(),
                    contentDescription = formatIntegerString(title),
                    modifier = Modifier.fillMaxWidth().height(100.dp).background(Color.White)
                )
                else -> {
                    Text(stringResource(R.string.report_signature_unavailable))
                    Button(
                        onClick = { retryCount++ }
                    ) { Text(stringResource(R.string.action_retry)) }
                }
            }
        }
    }

    @Composable
    fun ReportSignatures(repository: FinanceApi, row: WeeklyReportRow) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SignatureBlock(
                repository = repository,
                title = stringResource(R.string.report_prepared_by),
                name = row.preparedBy,
                signature = row.preparedSignature
            )
            // The second block takes the row's second preparer fields for the counted-by signer.
            SignatureBlock(
                repository = repository,
                title = stringResource(R.string.report_counted_by),
                name = row.preparedBy2,
                signature = row.preparedSignature2
            )
            SignatureBlock(
                repository = repository,
                title = weeklyVerifiedOnBehalfTitle(row, LocalConfiguration.current.locales[0].language == "ms")
                    ?: stringResource(R.string.report_verified_by),
                name = row.verifiedBy,
                signature = row.verifiedSignature
            )
        }
    }

    fun getTimelineIcon(): ImageVector {
        // Later calls return the stored vector at once without rebuilding.
        timelineIconCache?.let { return it }
        // A 24 dp by 24 dp size over a 24 by 24 viewport, so each path unit maps to one dp.
        return ImageVector.Builder("Filled.Timeline", 24.dp, 24.dp, 24f, 24f).apply {
            path(fill = SolidColor(Color.Black)) {
                // Relative commands are offsets from the current point, and reflective curves
                // mirror the previous control point; the single path ends with close.
                moveTo(23f, 8f); curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f); curveToRelative(-0.18f, 0f, -0.35f, -0.02f, -0.51f, -0.07f); lineToRelative(-3.56f, 3.55f); curveTo(16.98f, 13.64f, 17f, 13.82f, 17f, 14f); curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f); reflectiveCurveToRelative(-2f, -0.9f, -2f, -2f); curveToRelative(0f, -0.18f, 0.02f, -0.36f, 0.07f, -0.52f); lineToRelative(-2.55f, -2.55f); curveTo(10.36f, 10.98f, 10.18f, 11f, 10f, 11f); reflectiveCurveToRelative(-0.36f, -0.02f, -0.52f, -0.07f); lineToRelative(-4.55f, 4.56f); curveTo(4.98f, 15.65f, 5f, 15.82f, 5f, 16f); curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f); reflectiveCurveToRelative(-2f, -0.9f, -2f, -2f); reflectiveCurveToRelative(0.9f, -2f, 2f, -2f); curveToRelative(0.18f, 0f, 0.35f, 0.02f, 0.51f, 0.07f); lineToRelative(4.56f, -4.55f); curveTo(8.02f, 9.36f, 8f, 9.18f, 8f, 9f); curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f); reflectiveCurveToRelative(2f, 0.9f, 2f, 2f); curveToRelative(0f, 0.18f, -0.02f, 0.36f, -0.07f, 0.52f); lineToRelative(2.55f, 2.55f); curveTo(14.64f, 12.02f, 14.82f, 12f, 15f, 12f); reflectiveCurveToRelative(0.36f, 0.02f, 0.52f, 0.07f); lineToRelative(3.55f, -3.56f); curveTo(19.02f, 8.35f, 19f, 8.18f, 19f, 8f); curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f); reflectiveCurveTo(23f, 6.9f, 23f, 8f); close()
            }
        }.build().also { timelineIconCache = it }
    }
}
