/*
 * Defines shared top-level lambdas. Most map a model row to a key built from its id, name or code.
 * Some add a fixed prefix, so two types that share an id still give different keys. Two lambdas
 * ignore their argument and do nothing. One adds two fixed items to a LazyListScope, and one
 * returns a two-cell grid span.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.melvaza.churchos.finance.model.FinancePeriod
import com.melvaza.churchos.finance.model.LineHistoryCodes
import com.melvaza.churchos.finance.model.MyOtherRequestItem
import com.melvaza.churchos.finance.model.MyRequestItem
import com.melvaza.churchos.finance.model.StewardshipBankTransaction
import com.melvaza.churchos.finance.model.StewardshipBatch
import com.melvaza.churchos.finance.model.StewardshipBreakdown
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.finance.model.StewardshipPledge
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.StewardshipStatementRecord
import com.melvaza.churchos.finance.model.StewardshipSuggestion
import app.finance.api.FinanceEntry
import app.finance.api.FinanceRow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Gives null when the codes object itself is null, rather than failing.
 */
internal val lineHistoryCodeKey: (LineHistoryCodes?) -> Any? = { it?.code }

/**
 * Joins type and id with a hyphen, so the same id under two types gives two keys.
 */
internal val myRequestKey: (MyRequestItem) -> Any = { "${it.type}-${it.id}" }

/**
 * The "other-" prefix keeps these keys apart from myRequestKey keys that have the same type and
 * id.
 */
internal val myOtherRequestKey: (MyOtherRequestItem) -> Any = { "other-${it.type}-${it.id}" }

/**
 * A callback that drops the text it receives.
 */
internal val ignoreText: (String) -> Unit = {}

/** Uses the object's "id" when present and not null, otherwise the object's own JSON text. */
internal val jsonObjectKey: (JsonObject) -> Any = {
    it["id"]?.jsonPrimitive?.contentOrNull ?: it.toString()
}

/**
 * Prefixes the raw string, so "x" becomes "to-lock-x".
 */
internal val toLockKey: (String) -> Any = { "to-lock-$it" }

internal val financePeriodKey: (FinancePeriod) -> Any = { it.periodKey }

internal val ignoreToggle: (Boolean) -> Unit = {}

internal val financeRowKey: (FinanceRow) -> Any = { it.key }

internal val financeEntryKey: (FinanceEntry) -> Any = { it.key }

internal val stewardshipRecordKey: (StewardshipRecord) -> Any = { it.id }

internal val stewardshipBatchKey: (StewardshipBatch) -> Any = { it.id }

/**
 * Adds the summary item first and the detail item second, in that order.
 */
internal val stewardshipListContent: LazyListScope.() -> Unit = {
    item(content = summaryItemContent)
    item(content = detailItemContent)
}

/**
 * Every item given this span takes two grid cells.
 */
internal val twoColumnSpan: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(2) }

internal val campaignRowKey: (StewardshipCampaignRow) -> Any = { it.id }

internal val pledgeKey: (StewardshipPledge) -> Any = { it.id }

/**
 * For id 5 this gives "t5", while fundConfigKey gives "f5", so type and fund entries with the same
 * id stay distinct.
 */
internal val typeConfigKey: (StewardshipConfigItem) -> Any = { "t${it.id}" }

internal val fundConfigKey: (StewardshipConfigItem) -> Any = { "f${it.id}" }

/**
 * Keys by name, not id, so two type breakdowns with equal names would share a key.
 */
internal val typeBreakdownKey: (StewardshipBreakdown) -> Any = { "type-${it.name}" }

internal val fundBreakdownKey: (StewardshipBreakdown) -> Any = { "fund-${it.name}" }

internal val statementRecordKey: (StewardshipStatementRecord) -> Any = { it.id }

/**
 * Combines both ids: giving 3 with bank transaction 9 gives "s3-9".
 */
internal val suggestionKey: (StewardshipSuggestion) -> Any = { "s${it.givingId}-${it.bankTransactionId}" }

/**
 * The "g" and "b" prefixes keep a giving record and a bank transaction with the same id apart.
 */
internal val givingRecordKey: (StewardshipRecord) -> Any = { "g${it.id}" }

internal val bankTransactionKey: (StewardshipBankTransaction) -> Any = { "b${it.id}" }
