package app.management.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import java.util.Locale

// What the asset's maintenance and renewal records (ChurchAssetRecordsSection) read: the
// editors' modes, and the asset's fields under the names that section reads them by.

/** The maintenance log editor opens for a new entry (a fault report or not) or for [EditLogMode.entry]. */
sealed interface LogEditorMode
data class NewLogMode(val faultReport: Boolean) : LogEditorMode
data class EditLogMode(val entry: ChurchAssetLogEntry) : LogEditorMode

/** The renewal editor opens for a new renewal or for [EditRenewalMode.renewal]. */
sealed interface RenewalEditorMode
data object NewRenewalMode : RenewalEditorMode
data class EditRenewalMode(val renewal: ChurchAssetRenewal) : RenewalEditorMode

/** Whether the member may edit the asset's records and attach receipts to its logs. */
data class AssetPermissions(val canEdit: Boolean = false, val canAttachReceipts: Boolean = false)

val ChurchAssetDetail.permissions: AssetPermissions? get() = AssetPermissions(can.edit, can.upload)
val ChurchAssetDetail.logs: List<ChurchAssetLogEntry> get() = maintenance

val ChurchAssetLogEntry.eventDate: String get() = occurredOn
val ChurchAssetLogEntry.eventType: String get() = kind
val ChurchAssetLogEntry.amountMinor: Long? get() = costCents
val ChurchAssetLogEntry.notes: String? get() = note
val ChurchAssetLogEntry.hasReceipt: Boolean get() = files.isNotEmpty()

/** The log's receipt: the first file attached to it. */
val ChurchAssetLogEntry.receipt: ChurchAssetLogFile?
    get() = files.firstOrNull()?.let { ChurchAssetLogFile(it.id, it.fileName, it.contentType, it.url, it.uploadedByName) }
val ChurchAssetLogFile.document: ChurchAssetLogFile get() = this

val ChurchAssetRenewal.title: String? get() = label
val ChurchAssetRenewal.intervalMonths: Int? get() = repeatMonths
val ChurchAssetRenewal.notes: String? get() = note

@Composable
@ReadOnlyComposable
fun currentLocale(): Locale = LocalConfiguration.current.locales[0]
