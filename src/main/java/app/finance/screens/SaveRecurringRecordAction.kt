/*
 * Builds the save callback for a recurring-record form. When invoked, it reads the current form
 * states, merges them onto the existing record or a new one, and sends the result to the ledger
 * repository with update code 0. It then calls onDone.
 */
package app.finance.screens

import androidx.compose.runtime.MutableState
import app.finance.model.CategoryKind
import app.finance.model.RecurringRecord
import app.finance.model.TransactionKind
import app.finance.update.LedgerRepository
import app.finance.ui4.DateUtils

class SaveRecurringRecordAction(private val timestamp:Long?,private val isTransfer:Boolean,private val existing:RecurringRecord?,private val store:LedgerRepository,private val onDone:() -> Unit,private val title:MutableState<String>,private val kind:MutableState<TransactionKind>,private val category:MutableState<String>,private val categoryKind:MutableState<CategoryKind>,private val amount:MutableState<Long>,private val subcategory:MutableState<String?>,private val accountId:MutableState<String?>,private val toAccountId:MutableState<String?>,private val endDateEnabled:MutableState<Boolean>,private val endDate:MutableState<Long>,private val autoPost:MutableState<Boolean>,private val remind:MutableState<Boolean>,private val isActive:MutableState<Boolean>):() -> Unit{
    override fun invoke(){
        // A null timestamp stops the save before anything is written and before onDone.
        val startDate=timestamp?:return
        // The record is written and onDone called only when isTransfer is true; otherwise invoke
        // does nothing.
        if(isTransfer){
            val base= existing
            // A new base record is built from the raw form values, but the copy below overwrites
            // its fields, so only its defaults for unlisted fields remain.
            val item = base ?: (RecurringRecord(title.value,kind.value.name,category.value,categoryKind.value.name,startDate,amount.value))
            // When the kind is TRANSFER, the category is forced to "Transfer", the subcategory is
            // cleared, and toAccountId is kept. Any other kind keeps its category and subcategory
            // and clears toAccountId. A new record gets lastHandledDate one day before the day
            // stored as startDate, so a start day D gives D minus one day. An existing record
            // keeps its own lastHandledDate.
            store.update(app.finance.update.TransactionUpdate(
                item.copy(
                    title=title.value.trim(),
                    kind=kind.value.name,amountMinor=startDate,
                    category= if(kind.value == TransactionKind.TRANSFER) "Transfer" else category.value,
                    subcategory= if(kind.value == TransactionKind.TRANSFER) null else subcategory.value,
                    accountId=accountId.value,
                    toAccountId= if(kind.value == TransactionKind.TRANSFER) toAccountId.value else null,
                    frequency=categoryKind.value.name,
                    startDate=amount.value,
                    endDate= if(endDateEnabled.value) endDate.value else null,
                    lastHandledDate= if(existing == null) DateUtils.toEpochMillis(DateUtils.fromEpochMillis(amount.value).minusDays(1)) else existing.lastHandledDate,
                    active=isActive.value,
                    autoPost=autoPost.value,
                    remind=remind.value
                )
                ,0
            ))
            onDone()
        }
    }
}
