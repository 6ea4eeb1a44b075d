/*
 * Renders one of two screen bodies, chosen by the mode that the constructor used sets. The mode 0
 * constructor stores finance claim strings and a Locale. Its path passes every field to
 * FinanceClaimDetailItems and gives the result to a LazyColumn. The mode 1 constructor stores a
 * linked event, an ImagePicker, an Android Context and an ImageLoader. Its path builds a scrolling
 * post form. Both constructors write differently typed values into the same untyped slots, so each
 * rendering path casts a slot back to the type its own constructor stored. Edits go straight into
 * the MutableState holders the caller passes in, so the caller owns and observes all form state.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datastore.ImageLoader
import app.network.service.ImagePicker
import app.post.ui.PostBodyPlaceholder
import app.post.ui.PostTitleLabel
import app.ui.SectionCard
import app.ui.localizedLabel
import app.ui.theme.BodyTextStyle
import app.ui.theme.LabelTextStyle
import app.ui.theme.backgroundColor
import app.ui.theme.borderColor
import app.ui.theme.onPrimaryColor
import app.ui.theme.primaryColor
import app.ui.theme.primarySoftColor
import app.ui.theme.surfaceColor
import app.ui.theme.textPrimaryColor
import app.ui.theme.textSecondaryColor
import com.melvaza.churchos.ministry.model.MinistryUnit
import com.melvaza.churchos.one.model.OneLinkedEvent
import java.util.Locale

/**
 * Has no primary constructor, so each secondary constructor must assign every val below; adding a
 * field means assigning it in both.
 */
class EventScreenContent {

    /**
     * The operator lets an instance be called like a composable function; a mode of 0 shows the
     * claims list and any other value shows the post form.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        when (mode) {
            0 -> { LegacyFinanceClaimsDetailScaffold(paddingValues) }
            else -> { DetailsContent(paddingValues) }
        }
    }

    @Composable
    private fun LegacyFinanceClaimsDetailScaffold(paddingValues: PaddingValues) {
        // The content is rebuilt only when one of these seven keys changes; changes to the other
        // fields alone reuse the cached value. The String casts hold because the mode 0
        // constructor stored eventDate, description, cost and comments in event, onAction, context
        // and host, and the arguments go back in that same order.
        val content = remember(subject, event, locale, items, onAction, context, host) {
            FinanceClaimDetailItems(
                subject,
                event as String,
                onAction as String,
                context as String,
                host as String,
                items,
                locale as Locale,
                errorMessage,
                selectedKey,
                selectedUnitId,
                ministryUnits,
                postTitle,
                postBody,
                onShare,
                title,
                isLoading,
                isRefreshing,
                state as MutableIntState
            )
        }
        // Because content is passed through as the list content, FinanceClaimDetailItems must
        // yield a LazyListScope lambda; background comes before padding so the colour also fills
        // the scaffold inset.
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(backgroundColor()).padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content
        )
    }

    @Composable
    private fun DetailsContent(
        paddingValues: PaddingValues
    ) {
        // The scaffold padding is applied outside verticalScroll so the inset stays fixed, while
        // the 16dp padding after it moves with the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The error text sits first in the column, so it appears above everything else, and
            // only while the holder is non-null.
            if (errorMessage.value != null) {
                Text(
                    text = errorMessage.value!!,
                    color = MaterialTheme.colorScheme.error,
                    style = LabelTextStyle
                )
            }
            // In mode 1 this slot holds the nullable OneLinkedEvent from the constructor; null
            // skips the summary card entirely.
            val linkedEvent = event as OneLinkedEvent?
            if (linkedEvent != null) {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    LinkedEventSummary(linkedEvent)
                }
            }

            // Post type chips
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // The section heading text comes from a string resource id, styled as an
                // extra-bold label.
                Text(
                    text = stringResource(2131694380),
                    color = textPrimaryColor(),
                    style = LabelTextStyle.copy(fontWeight = FontWeight.ExtraBold, letterSpacing = 0.8.sp)
                )
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each entry must be a Pair of key and label; the key is compared with
                    // selectedKey, and the label is only used for display after localizedLabel.
                    for (item in items) {
                        @Suppress("UNCHECKED_CAST")
                        val (key, label) = item as Pair<String, String>
                        // Tapping a chip stores its key in selectedKey, which recomposes this row
                        // and also decides whether the title field further down is shown.
                        val selected = selectedKey.value == key
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .background(if (selected) primaryColor() else surfaceColor())
                                .border(1.dp, if (selected) primaryColor() else borderColor(), RoundedCornerShape(20.dp))
                                .clickable { selectedKey.value = key }
                                .padding(horizontal = 12.dp, vertical = 6.dp)
                        ) {
                            Text(
                                text = localizedLabel(label),
                                color = if (selected) onPrimaryColor() else textSecondaryColor(),
                                style = BodyTextStyle.copy(fontWeight = if (selected) FontWeight.ExtraBold else FontWeight.Medium)
                            )
                        }
                    }
                }
            }

            // Ministry unit chips; the first chip clears the selection
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    text = stringResource(2131694379),
                    color = textPrimaryColor(),
                    style = LabelTextStyle.copy(fontWeight = FontWeight.ExtraBold, letterSpacing = 0.8.sp)
                )
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A null unit id is the no-unit state, so this leading chip is highlighted
                    // exactly when no unit chip is.
                    val noUnitSelected = selectedUnitId.value == null
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (noUnitSelected) primarySoftColor() else surfaceColor())
                            .border(1.dp, if (noUnitSelected) primaryColor() else borderColor(), RoundedCornerShape(12.dp))
                            .clickable { selectedUnitId.value = null }
                            .padding(horizontal = 14.dp, vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(2131693529),
                            color = if (noUnitSelected) primaryColor() else textSecondaryColor(),
                            style = BodyTextStyle.copy(fontWeight = if (noUnitSelected) FontWeight.ExtraBold else FontWeight.Medium)
                        )
                    }
                    // One chip is made per unit, in list order, and the match is on id. For
                    // example, with units a and b and selectedUnitId "b", only b's chip gets the
                    // soft primary background.
                    for (unit in ministryUnits.value) {
                        val selected = selectedUnitId.value == unit.id
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(if (selected) primarySoftColor() else surfaceColor())
                                .border(1.dp, if (selected) primaryColor() else borderColor(), RoundedCornerShape(12.dp))
                                .clickable { selectedUnitId.value = unit.id }
                                .padding(horizontal = 14.dp, vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = unit.name,
                                color = if (selected) primaryColor() else textSecondaryColor(),
                                style = BodyTextStyle.copy(fontWeight = if (selected) FontWeight.ExtraBold else FontWeight.Medium)
                            )
                        }
                    }
                }
            }

            // The title field exists only for these four keys. A null key or any other key hides
            // it, but postTitle keeps whatever was typed.
            if (listOf("announcement", "event", "testimony", "ministry_update").contains(selectedKey.value)) {
                OutlinedTextField(
                    value = postTitle.value,
                    onValueChange = { postTitle.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = PostTitleLabel,
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = primaryColor(),
                        unfocusedBorderColor = borderColor()
                    )
                )
            }
            // The body field is always shown and is at least 160dp tall, whatever key is selected.
            OutlinedTextField(
                value = postBody.value,
                onValueChange = { postBody.value = it },
                modifier = Modifier.fillMaxWidth().heightIn(min = 160.dp),
                placeholder = PostBodyPlaceholder,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = primaryColor(),
                    unfocusedBorderColor = borderColor()
                )
            )
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                // These casts match the mode 1 constructor, which stored an ImagePicker in
                // onAction, a Context in context and an ImageLoader in host.
                AttachmentSection(onAction as ImagePicker, onShare, title, context as Context, subject, host as ImageLoader)
            }
            // The status card is shown while either loading or refreshing is true, and removed
            // once both are false.
            if (isLoading.value || isRefreshing.value) {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    // In mode 1 the locale slot holds a MutableState rather than a Locale, so this
                    // cast mirrors that constructor.
                    PublishStatus(isLoading, locale as MutableState<*>, isRefreshing, state)
                }
            }
        }
    }

    // Shared slots; what each holds depends on the constructor used.
    private val context: Any?
    private val errorMessage: MutableState<String?>
    /**
     * Holds the eventDate String in mode 0 and the nullable OneLinkedEvent in mode 1.
     */
    private val event: Any?
    private val host: Any?
    private val items: List<*>
    /**
     * These two flags are shared by both modes; mode 1 reads them to gate the status card.
     */
    private val isLoading: MutableState<Boolean>
    private val isRefreshing: MutableState<Boolean>
    /**
     * Holds a Locale in mode 0 and a MutableState in mode 1; each rendering path casts it to its
     * own type.
     */
    private val locale: Any?
    private val mode: Int
    /**
     * Holds the description String in mode 0 and the ImagePicker in mode 1.
     */
    private val onAction: Any?
    private val selectedUnitId: MutableState<String?>
    /**
     * onShare and title are passed through unchanged to the claims items in mode 0 and to the
     * attachment section in mode 1.
     */
    private val onShare: MutableState<*>
    private val selectedKey: MutableState<String?>
    /**
     * Holds the MutableIntState from mode 0, which the claims path casts back, or a plain
     * MutableState from mode 1, which goes to PublishStatus.
     */
    private val state: MutableState<*>
    private val subject: String
    private val title: MutableState<*>
    private val postTitle: MutableState<String>
    private val postBody: MutableState<String>
    private val ministryUnits: MutableState<List<MinistryUnit>>

    /** Finance claims detail (mode 0). */
    constructor(
        subject: String,
        eventDate: String,
        description: String,
        cost: String,
        comments: String,
        items: List<*>,
        locale: Locale,
        errorMessage: MutableState<String?>,
        selectedKey: MutableState<String?>,
        selectedUnitId: MutableState<String?>,
        ministryUnits: MutableState<List<MinistryUnit>>,
        postTitle: MutableState<String>,
        postBody: MutableState<String>,
        onShare: MutableState<*>,
        title: MutableState<*>,
        isLoading: MutableState<Boolean>,
        isRefreshing: MutableState<Boolean>,
        state: MutableIntState
    ) {
        // Setting mode 0 routes invoke to the LazyColumn path, which expects the string slots and
        // Locale assigned below.
        this.mode = 0
        this.subject = subject
        this.event = eventDate
        this.locale = locale
        this.items = items
        // The description, cost and comments strings go into the onAction, context and host slots;
        // the claims path reads them back by slot, so this mapping and the argument order there
        // must change together.
        this.onAction = description
        this.context = cost
        this.host = comments
        this.errorMessage = errorMessage
        this.selectedKey = selectedKey
        this.selectedUnitId = selectedUnitId
        this.ministryUnits = ministryUnits
        this.postTitle = postTitle
        this.postBody = postBody
        this.onShare = onShare
        this.title = title
        this.state = state
        this.isLoading = isLoading
        this.isRefreshing = isRefreshing
    }

    /** Linked event post form (mode 1). */
    constructor(
        event: OneLinkedEvent?,
        errorMessage: MutableState<String?>,
        items: List<Pair<String, String>>,
        selectedKey: MutableState<String?>,
        selectedUnitId: MutableState<String?>,
        ministryUnits: MutableState<List<MinistryUnit>>,
        postTitle: MutableState<String>,
        postBody: MutableState<String>,
        onAction: ImagePicker,
        onShare: MutableState<*>,
        title: MutableState<*>,
        context: Context,
        subject: String,
        host: ImageLoader,
        isLoading: MutableState<Boolean>,
        isRefreshing: MutableState<Boolean>,
        locale: MutableState<*>,
        state: MutableState<*>
    ) {
        // Setting mode 1 routes invoke to the post form, which casts onAction, context, host and
        // locale to the types assigned here.
        this.mode = 1
        this.event = event
        this.errorMessage = errorMessage
        this.items = items
        this.selectedKey = selectedKey
        this.selectedUnitId = selectedUnitId
        this.ministryUnits = ministryUnits
        this.postTitle = postTitle
        this.postBody = postBody
        this.onAction = onAction
        this.onShare = onShare
        this.title = title
        this.context = context
        this.subject = subject
        this.host = host
        this.isLoading = isLoading
        this.isRefreshing = isRefreshing
        // The MutableState given as locale is later passed to PublishStatus together with the
        // loading flags and state.
        this.locale = locale
        this.state = state
    }
}
