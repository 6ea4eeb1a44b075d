/*
 * Runs one UI action chosen by kind, with target and source cast to whatever that kind expects.
 * Most kinds pass a record field to a callback or store a value in a MutableState. Kind 2 launches
 * a reload coroutine, kind 10 drives a read loop against a connection, and any unlisted kind
 * shares a post through an Android chooser. The caller must pair each kind with matching target
 * and source types, or a cast throws ClassCastException.
 */
package app.management.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.management2.LeadershipViewModel
import app.management2.ReloadAfterAction
import com.melvaza.churchos.management.model.TreasurerDelegationRecord
import com.melvaza.churchos.membership.model.HouseholdRecord
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import com.melvaza.churchos.membership.model.NewcomerRecord
import com.melvaza.churchos.ministry.model.MinistryChildUnit
import com.melvaza.churchos.ministry.model.MinistryTeamPerson
import com.melvaza.churchos.ministry.model.MinistryUnit
import com.melvaza.churchos.one.model.OneModerationReport
import com.melvaza.churchos.one.model.OnePost
import kotlinx.coroutines.launch
import java.io.IOException

class UiActionHandler(
    private val target: Any?,
    private val kind: Int,
    private val source: Any?
) : () -> Unit {

    /**
     * For kind 10, the reader becomes target and the connection becomes source.
     */
    constructor(connection: k7.n_2, reader: k7.r_2) : this(reader, 10, connection)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Casts to function types check only the function interface at runtime, because
            // parameter types are erased.
            0 -> (target as (Any?) -> Unit)((source as Triple<*, *, *>).third)
            1 -> (target as (Any?) -> Unit)((source as Pair<*, *>).second)
            2 -> {
                val id = (source as TreasurerDelegationRecord).id
                val viewModel = target as LeadershipViewModel
                // ReloadAfterAction is the coroutine body, run in viewModelScope so it is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(block = ReloadAfterAction(viewModel, id))
            }
            3 -> (target as (String?) -> Unit)((source as HouseholdRecord).id)
            4 -> (target as (String?) -> Unit)((source as NewcomerRecord).id)
            5 -> (target as (String?) -> Unit)((source as MemberDirectoryCard).id)
            6 -> {
                val unit = source as MinistryChildUnit
                (target as (String?, String?) -> Unit)(unit.id, unit.name)
            }
            // Here target is the value and source is the state it is written to; kind 12 uses the
            // same layout.
            7 -> (source as MutableState<MinistryTeamPerson?>).value = target as MinistryTeamPerson
            8 -> {
                val person = source as MinistryTeamPerson
                (target as (String?, String?) -> Unit)(person.memberId, person.memberName)
            }
            9 -> {
                val unit = source as MinistryUnit
                (target as (String?, String?) -> Unit)(unit.id, unit.name)
            }
            10 -> {
                val connection = source as k7.n_2
                val reader = target as k7.r_2
                // Reads frames until the stream ends, then closes the connection with the outcome's codes
                try {
                    // The first call, made with true, must return true or an IOException is
                    // thrown. The loop body is empty because each b(false, this) call does the
                    // work, and the loop ends when it returns false.
                    if (!reader.b(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (reader.b(false, this)) {
                    }
                } catch (e: IOException) {
                    // An IOException is passed to connection.b along with its exception, then
                    // e7.b_2.d(reader) runs and invoke returns normally, so the caller never sees
                    // it.
                    connection.b(2, 2, e)
                    e7.b_2.d(reader)
                    return
                } catch (e: Throwable) {
                    // Any other Throwable uses its own codes with no exception argument, and is
                    // rethrown after e7.b_2.d(reader).
                    connection.b(3, 3, null)
                    e7.b_2.d(reader)
                    throw e
                }
                connection.b(1, 9, null)
                e7.b_2.d(reader)
            }
            11 -> (target as (String?) -> Unit)((source as OneModerationReport).postId)
            12 -> (source as MutableState<OneModerationReport?>).value = target as OneModerationReport
            else -> {
                // Shares the post as plain text: a header line, then the title only when it is
                // neither null nor blank, then the body, joined by blank lines. For example, a
                // non-official post with a unit and a blank title gives the unit line followed by
                // the body.
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                val list = ArrayList<String?>()
                val post = source as OnePost
                val organizationUnit = post.organizationUnit
                list.add(
                    when {
                        post.isOfficial -> "Official Church Post \u2014 Chapelworks Hub"
                        organizationUnit != null -> organizationUnit.name + " \u2014 Chapelworks Hub"
                        else -> post.author.name + " \u2014 Chapelworks Hub"
                    }
                )
                val title = post.title
                if (title != null && !title.isBlank()) {
                    list.add(post.title)
                }
                list.add(post.body)
                intent.putExtra("android.intent.extra.TEXT", list.joinToString("\n\n"))
                val chooser = Intent.createChooser(intent, null)
                (target as Context).startActivity(chooser)
            }
        }
    }
}
