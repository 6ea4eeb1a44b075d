/*
 * Implements one function object that serves as the callback for several unrelated screens, with
 * branch choosing the behaviour: toggling an on-behalf flag, confirming a statement load, filling
 * lazy lists for a passage or a leadership search, filtering amount input, uploading a picked
 * photo, updating ledger rules in a snapshot, reading a picked file, or switching reading
 * reminders. The five captured slots hold each branch's state. The secondary constructors decide
 * which object goes into which slot, and invoke casts the slots back by those same positions, so
 * the two must change together. Most branches write to Compose MutableState holders and return
 * Unit; branch 6 returns a new snapshot instead.
 */
package app.finance.ui2

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.feed.PostFeedViewModel
import app.feed.UploadPhoto
import app.finance.model.PFSnapshot
import app.finance.model.TransactionKind
import app.finance.ui3.LazyListItemContent
import app.finance.ui3.ListItemGetter
import app.finance.ui3.LoadStatementCountJob
import app.finance.ui3.ReportMapperLambda
import app.finance.ui3.ScreenContentLambda
import app.finance.ui4.DevotionScreens
import app.finance.ui4.ReadingReminderScheduler
import app.finance.update.LedgerRepository
import app.growth.ui.ItemContentLambda
import app.growth.ui.PassageFootnotesItem
import app.management.ui.ComposableSingletons
import app.management.ui.MultiActionLambda
import app.management2.LeadershipViewModel
import app.navigation.ContentLambda
import app.ui.dialogs.ReadingPreferences
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.growth.model.BiblePassageResponse
import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.ministry.model.BudgetCompare
import com.melvaza.churchos.network.APIClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback shared by several screens; [branch] selects which behaviour runs.
 */
class UiActionHandler(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val branch: Int,
) : (Any?) -> Any? {
    /**
     * Branch 0: the scope goes to slot A, but the API client is stored last, in slot E, to match
     * the casts in that branch.
     */
    constructor(
        scope: CoroutineScope,
        isOnBehalf: MutableState<Boolean>,
        api: APIClient,
        memberName: MutableState<Any?>,
        browseLoading: MutableState<Any?>,
    ) : this(scope, isOnBehalf, memberName, browseLoading, api, 0)

    /**
     * Branch 5: the view model is moved to slot E, behind the three state holders.
     */
    constructor(
        context: Context,
        viewModel: PostFeedViewModel,
        uploading: MutableState<Boolean>,
        uploadError: MutableState<String?>,
        uploadResult: MutableState<Any?>,
    ) : this(context, uploading, uploadError, uploadResult, viewModel, 5)

    /**
     * Branch 1: the scope goes first, the result state goes to slot D and the loader function to
     * slot E.
     */
    constructor(
        pendingConfirmation: MutableState<Any?>,
        selectedStatement: MutableState<FinanceSnapshotStatement?>,
        scope: CoroutineScope,
        loadStatement: (Any?, Any?) -> Any?,
        statementResult: MutableState<Any?>,
    ) : this(scope, pendingConfirmation, selectedStatement, statementResult, loadStatement, 1)

    /**
     * Branch 3: the error state is moved to slot A, ahead of query, loading and results.
     */
    constructor(
        query: MutableState<Any?>,
        loading: MutableState<Boolean>,
        results: MutableState<List<Any?>>,
        error: MutableState<String?>,
        viewModel: LeadershipViewModel,
    ) : this(error, query, loading, results, viewModel, 3)

    /**
     * Branch 8 has no arm of its own and reaches the else arm; reminderEnabled moves to slot B,
     * ahead of the context.
     */
    constructor(
        preferences: ReadingPreferences,
        context: Context,
        reminderId: String,
        permissionLauncher: ActivityResultLauncher<String>,
        reminderEnabled: MutableState<Boolean>,
    ) : this(preferences, reminderEnabled, context, reminderId, permissionLauncher, 8)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = when (branch) {
        0 -> {
            val onBehalf = argument as Boolean
            val isOnBehalf = capturedB as MutableState<Boolean>
            // The holder is set to true before the coroutine starts, whatever the argument is, and
            // the requested value is passed to the coroutine together with the holder.
            isOnBehalf.value = true
            val memberName = capturedC as MutableState<Any?>
            val browseLoading = capturedD as MutableState<Any?>
            val api = capturedE as APIClient
            (capturedA as CoroutineScope).launch(
                block = WeeklyOnBehalfToggleCoroutine(api, onBehalf, memberName, browseLoading, isOnBehalf, null)
            )
            Unit
        }
        1 -> {
            val confirmed = argument as Boolean
            (capturedB as MutableState<Any?>).value = null
            if (confirmed) {
                val statement = (capturedC as MutableState<FinanceSnapshotStatement?>).value
                // Even after confirmation, nothing is loaded unless a statement is selected.
                if (statement != null) {
                    val loadStatement = capturedE as (Any?, Any?) -> Any?
                    val statementResult = capturedD as MutableState<Any?>
                    (capturedA as CoroutineScope).launch(
                        block = LoadStatementCountJob(loadStatement, statement, statementResult, null)
                    )
                }
            }
            Unit
        }
        2 -> {
            val lazyListScope = argument as LazyListScope
            val passage = capturedA as BiblePassageResponse
            val verses = passage.verses
            val count = verses.size
            // The content-type getter and the row content both take the verse list, so row i shows
            // verse i; no key is passed, so rows are identified by their position.
            val contentType = ListItemGetter(3, verses)
            val context = capturedD as Context
            val verseContent = ItemContentLambda(verses, passage, capturedB as MutableState<Any?>, capturedC, context)
            lazyListScope.items(
                count,
                null,
                contentType,
                composableLambdaInstance(-632812321, true, verseContent) as @Composable LazyItemScope.(Int) -> Unit
            )
            val footnotes = passage.footnotes
            // The footnotes item is added only when the list exists and is non-empty. The two
            // items that follow are always added, so a passage with zero verses still shows them.
            if (footnotes != null && !footnotes.isEmpty()) {
                lazyListScope.item(
                    content = composableLambdaInstance(-1503499627, true, PassageFootnotesItem(passage, 0))
                        as @Composable LazyItemScope.() -> Unit
                )
            }
            lazyListScope.item(
                content = composableLambdaInstance(-763320944, true, PassageFootnotesItem(passage, 1))
                    as @Composable LazyItemScope.() -> Unit
            )
            lazyListScope.item(
                content = composableLambdaInstance(795573305, true, ContentLambda(passage, 20, capturedE))
                    as @Composable LazyItemScope.() -> Unit
            )
            Unit
        }
        3 -> {
            val lazyListScope = argument as LazyListScope
            lazyListScope.item(content = ComposableSingletons.singletonLambda11)
            val query = capturedB as MutableState<Any?>
            lazyListScope.item(
                content = composableLambdaInstance(1764252062, true, ScreenContentLambda(21, query))
                    as @Composable LazyItemScope.() -> Unit
            )
            // The checks run in a fixed order: the loading item shows only while the results are
            // empty, the error shows only when there are no results, then the empty-state item,
            // then the rows. For example, loading with 3 existing results shows the rows and not
            // the loading item.
            val loading = (capturedC as MutableState<Boolean>).value
            val results = capturedD as MutableState<List<Any?>>
            if (loading && results.value.isEmpty()) {
                lazyListScope.item(content = ComposableSingletons.singletonLambda13)
            } else {
                val error = capturedA as MutableState<String?>
                if (error.value != null && results.value.isEmpty()) {
                    lazyListScope.item(
                        content = composableLambdaInstance(-1913855180, true, ScreenContentLambda(22, error))
                            as @Composable LazyItemScope.() -> Unit
                    )
                } else if (results.value.isEmpty()) {
                    lazyListScope.item(content = ComposableSingletons.singletonLambda14)
                } else {
                    val items = results.value
                    val keyMapper = ReportMapperLambda(24)
                    val count = items.size
                    // Unlike the verse list, these rows get a key built from the items and
                    // keyMapper.
                    val key = MultiActionLambda(keyMapper, 1, items)
                    val contentType = ListItemGetter(17, items)
                    val viewModel = capturedE as LeadershipViewModel
                    val itemContent = LazyListItemContent(items, viewModel, 4)
                    lazyListScope.items(
                        count,
                        key,
                        contentType,
                        composableLambdaInstance(-632812321, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
            Unit
        }
        4 -> {
            val newValue = argument as TextFieldValue
            // Text that the amount check rejects is dropped, and the field keeps its old value.
            if (BudgetCompare.acceptsAmountInput(newValue.text)) {
                val fieldValue = capturedB as MutableState<TextFieldValue>
                // Only a change of text resets the three other states, not a change of selection
                // alone. The reset sets the flag to false, puts the budget line's quantity back as
                // text and clears the string in slot E. The new value is stored in either case.
                if (newValue.text != fieldValue.value.text) {
                    (capturedC as MutableState<Boolean>).value = false
                    (capturedD as MutableState<String>).value = (capturedA as ApBudgetLine).quantity.toString()
                    (capturedE as MutableState<String>).value = ""
                }
                fieldValue.value = newValue
            }
            Unit
        }
        5 -> {
            // Reads the picked image and uploads it under its display name.
            val context = capturedA as Context
            val viewModel = capturedE as PostFeedViewModel
            val uploadResult = capturedD as MutableState<Any?>
            // A null Uri, such as the one a cancelled picker returns, does nothing.
            val uri = argument as Uri?
            if (uri != null) {
                val uploading = capturedB as MutableState<Boolean>
                uploading.value = true
                val uploadError = capturedC as MutableState<String?>
                uploadError.value = null
                try {
                    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                    // An empty or missing stream only clears the uploading flag and sets no error.
                    if (bytes == null || bytes.isEmpty()) {
                        uploading.value = false
                    } else {
                        // If the resolver reports no MIME type, the upload uses image/jpeg.
                        val mimeType = context.contentResolver.getType(uri) ?: "image/jpeg"
                        // The display-name query has its own catch, so a failing query only loses
                        // the name and does not stop the upload.
                        val displayName = try {
                            context.contentResolver
                                .query(uri, arrayOf("_display_name"), null, null, null)
                                ?.use { cursor ->
                                    val columnIndex = cursor.getColumnIndex("_display_name")
                                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                                        cursor.getString(columnIndex)
                                    } else {
                                        null
                                    }
                                }
                        } catch (e: Exception) {
                            null
                        }
                        // Without a display name, the file is named photo_ followed by the current
                        // time in milliseconds and .jpg.
                        val fileName = displayName ?: ("photo_" + System.currentTimeMillis() + ".jpg")
                        // The upload is launched in the view model's scope and runs after this
                        // call returns. The outcome goes to the handler built here with branch 16,
                        // which holds the context and the three upload states.
                        val onResult = FinanceActionHandler(context, uploading, uploadResult, uploadError, 16)
                        viewModel.viewModelScope.launch(
                            block = UploadPhoto(viewModel, onResult, bytes, fileName, mimeType, null)
                        )
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that it is not reported as a read failure. Any
                    // other error clears the uploading flag and shows a message from a string
                    // resource.
                    if (e is CancellationException) {
                        throw e
                    }
                    uploading.value = false
                    uploadError.value = context.getString(2131690803)
                }
            }
            Unit
        }
        6 -> {
            val snapshot = argument as PFSnapshot
            val repository = capturedA as LedgerRepository
            // Returns a copy of the snapshot whose rules are replaced by the repository's upsert
            // result. The captured string, kind and two further strings are passed in slot order B
            // to E.
            snapshot.copy(
                rules = repository.upsertRecord(
                    snapshot.rules,
                    capturedB as String,
                    capturedC as TransactionKind,
                    capturedD as String,
                    capturedE as String,
                )
            )
        }
        7 -> {
            val context = capturedA as Context
            val uri = argument as Uri?
            val readError = capturedB as MutableState<String?>
            // The error is cleared on every call, even when the Uri is null.
            readError.value = null
            if (uri != null) {
                // A read failure other than cancellation becomes null and is then handled like a
                // file that is too large.
                val bytes: ByteArray? = try {
                    context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    }
                    null
                }
                // The file must be under 50,000,000 bytes, so a file of exactly that size is
                // rejected. On success the bytes are stored and the string in slot E is cleared;
                // otherwise an error message is set and the flag in slot C is set to true.
                if (bytes != null && bytes.size < 50000000) {
                    (capturedD as MutableState<ByteArray?>).value = bytes
                    (capturedE as MutableState<String>).value = ""
                } else {
                    readError.value = "The file could not be read."
                    (capturedC as MutableState<Boolean>).value = true
                }
            }
            Unit
        }
        else -> {
            val enabled = argument as Boolean
            val preferences = capturedA as ReadingPreferences
            val context = capturedC as Context
            val reminderId = capturedD as String
            val reminderEnabled = capturedB as MutableState<Boolean>
            if (!enabled) {
                // The preference is saved as disabled, keeping the current minutes, before
                // scheduleReminders runs, so the scheduler is called after the change is stored.
                preferences.setReminder(preferences.reminderMinutes.value, false)
                ReadingReminderScheduler.scheduleReminders(context, reminderId)
                reminderEnabled.value = false
            } else if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0
            ) {
                (capturedE as ActivityResultLauncher<String>).launch("android.permission.POST_NOTIFICATIONS")
            } else {
                // This is reached when enabling on API levels below 33, or when POST_NOTIFICATIONS
                // is already granted (checkSelfPermission returns 0, PERMISSION_GRANTED). On API
                // 33 and later without that permission, the permission is requested instead and
                // reminders are not enabled in this call.
                DevotionScreens.enableDailyReminders(preferences, context, reminderId, reminderEnabled)
            }
            Unit
        }
    }
}
