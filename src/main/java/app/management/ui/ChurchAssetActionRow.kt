/*
 * Lays out two asset action buttons and a progress spinner inside a flow row. Both buttons pass
 * the same inputs to startAssetAction and differ only in the last argument, the action code 0 or
 * 1.
 */
package app.management.ui

import android.content.Context
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

@Composable
private fun FlowRowScope.ChurchAssetActionRow(
  scope: CoroutineScope,
  api: APIClient,
  context: Context,
  assetId: String,
  log: MutableState<ChurchAssetLog?>,
  number: Int,
  enabled: Boolean,
  helper: String?,
  busy: MutableState<Boolean>,
  error: MutableState<String?>,
) {
  val outline = outlineButtonColors()
  // Action code 0 is the maintenance action. Both buttons are disabled while busy is true, so a
  // second tap cannot start another call while one is in progress.
  Button(
        { startAssetAction(scope, api, context, assetId, number, enabled, helper, busy, log, error, 0) },
        enabled = !busy.value,
        colors = outline) { CameraMarkMedium(); Text(Strings.action_maintenance_short) }
  val plain = plainButtonColors()
  OutlinedButton(
        { startAssetAction(scope, api, context, assetId, number, enabled, helper, busy, log, error, 1) },
        enabled = !busy.value,
        colors = plain) { ShieldCheckLargeIcon(); Text(Strings.action_check_short) }
  // The spinner shows only while busy is set, and it is centered vertically against the buttons in
  // the row.
  if (busy.value)
      CircularProgressIndicator(Modifier.size(20.dp).align(Alignment.CenterVertically), color = spinnerColor())
}
