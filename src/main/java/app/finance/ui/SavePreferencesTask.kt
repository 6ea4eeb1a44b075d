/*
 * Bundles three UI actions into one no-argument function; the constructor used fixes kind and
 * decides what each shared field holds. Kind 0 toggles a menu group open or closed, publishes the
 * new set to state, and saves the open ids to shared preferences. Kind 1 launches a
 * ProgramUpdateJob on the given coroutine scope. Kind 2 reads five form states, builds a JSON
 * string and hands it to the submit callback. invoke returns Unit for each kind.
 */
package app.finance.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import features.ProgramItem
import features.ProgramUpdateJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SavePreferencesTask : Function0<Any?> {
    /**
     * invoke reads the other fields differently depending on kind: 0 comes from the menu-group
     * constructor, 1 from the program-item one and 2 from the submit one.
     */
    val kind: Int
    val target: Any?
    val scope: Any?
    val client: Any?
    val enabled: Boolean
    val state: MutableState<Any?>
    val value: Any?
    val context: Any?

    constructor(
        item: ProgramItem,
        scope: CoroutineScope,
        client: APIClient,
        enabled: Boolean,
        state: MutableState<Any?>,
        value: MutableState<Any?>,
        context: Context,
    ) {
        this.kind = 1
        this.target = item
        this.scope = scope
        this.client = client
        this.enabled = enabled
        this.state = state
        this.value = value
        this.context = context
    }

    constructor(
        onSubmit: Function1<Any?, Any?>,
        approved: MutableState<Any?>,
        outcome: MutableState<Any?>,
        note: MutableState<Any?>,
        title: MutableState<Any?>,
        plannedDate: MutableState<Any?>,
        enabled: Boolean,
    ) {
        // Here state is the approval flag, scope the outcome, context the note, client the title
        // and value the planned date.
        this.kind = 2
        this.target = onSubmit
        this.enabled = enabled
        this.state = approved
        this.scope = outcome
        this.context = note
        this.client = title
        this.value = plannedDate
    }

    constructor(
        enabled: Boolean,
        openGroups: Set<String>,
        group: MenuGroup,
        context: Context,
        module: String,
        user: String?,
        state: MutableState<Any?>,
    ) {
        this.kind = 0
        this.enabled = enabled
        this.target = openGroups
        this.scope = group
        this.context = context
        this.client = module
        this.value = user
        this.state = state
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val openGroups = this.target as Set<String>
                val group = this.scope as MenuGroup
                // Adds or removes this group's id according to enabled, and the new set is
                // published before it is persisted.
                val updated = if (this.enabled) openGroups + group.id else openGroups - group.id
                this.state.value = updated
                val appContext = this.context as Context
                val module = this.client as String
                // All groups share one private preferences file, keyed per module and user. For
                // example, module giving with no user gives open:giving:anon.
                val editor = appContext.getSharedPreferences("com.melvaza.churchos.module_menu_groups", 0).edit()
                val user = this.value as String?
                val key = "open:$module:${user ?: "anon"}"
                // Stored in catalog order, only the groups that are open
                val ids = ModuleCatalog.groupsFor(module).map { it.id }
                // With catalog groups a, b, c and c and a open, this stores "a,c"; open ids that
                // are not in the module's catalog are dropped.
                val openIds = ids.filter { updated.contains(it) }
                editor.putString(key, openIds.joinToString(","))
                // apply() writes asynchronously, so the save may finish after invoke returns.
                editor.apply()
            }
            1 -> {
                val item = this.target as ProgramItem
                val resultState = this.value as MutableState<Any?>
                val appContext = this.context as Context
                val apiClient = this.client as APIClient
                // The job only runs once it is launched on the given scope; nothing is awaited
                // here.
                val job = ProgramUpdateJob(apiClient, item.id, this.enabled, this.state, resultState, appContext, null)
                (this.scope as CoroutineScope).launch(block = job)
            }
            else -> {
                val enabled = this.enabled
                // The approval state must hold a Boolean, or the cast throws.
                val approved = this.state.value as Boolean
                val outcome = this.scope as MutableState<String>
                val note = this.context as MutableState<String>
                val title = this.client as MutableState<String>
                val plannedDate = this.value as MutableState<String>
                val json = buildJsonObject {
                    put("approved", approved)
                    // Only an empty outcome becomes JSON null; whitespace-only text is sent as it
                    // is, because only the length is tested.
                    if (outcome.value.length == 0) {
                        put("outcome", JsonNull)
                    } else {
                        put("outcome", outcome.value)
                    }
                    put("note", note.value.trim())
                    // Title and plannedDate are sent only when enabled. Example: enabled false,
                    // approved true, outcome empty and note " ok " yield
                    // {"approved":true,"outcome":null,"note":"ok"}.
                    if (enabled) {
                        put("title", title.value.trim())
                        if (plannedDate.value.isBlank()) {
                            put("plannedDate", JsonNull)
                        } else {
                            put("plannedDate", plannedDate.value.trim())
                        }
                    }
                }.toString()
                (this.target as Function1<Any?, Any?>).invoke(json)
            }
        }
        return Unit
    }
}
