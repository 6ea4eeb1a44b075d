/*
 * Renders one item of a lazy list through a four-argument function object whose behaviour is fixed
 * at construction by kind. Kind 0 draws a Bible passage verse: an optional uppercase section
 * heading, then a clickable row with the verse number and text, plus a dropdown menu that is
 * expanded when the shared MutableState holds that verse's number. Kind 1 draws a ministry team
 * member row and chooses between a manage action tied to the same state and an open action through
 * the supplied callback. Each call reads items[index] and casts the generic fields back to the
 * types its kind's constructor stored.
 */
package app.growth.ui

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.actions.SelectVerseAction
import app.composer.GroupSteps
import app.content.VerseMenuContent
import app.handlers.TeamPersonAction
import app.support.ComposeSupport
import app.support.DismissMenuAction
import app.teams.TeamPersonViews
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.NumberText
import com.melvaza.churchos.growth.model.BiblePassageResponse
import com.melvaza.churchos.growth.model.BiblePassageVerse
import com.melvaza.churchos.ministry.model.MinistryDetailResponse
import com.melvaza.churchos.ministry.model.MinistryTeamPerson
import com.melvaza.churchos.network.APIClient
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 4, so the object is invoked with scope, index, composer and change
 * flags, and invoke returns Unit for both kinds.
 */
class ItemContentLambda : Lambda<Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Set to 0 by the verse constructor and 1 by the team constructor; invoke sends any value
     * other than 0 to the team branch.
     */
    private val kind: Int
    /**
     * Indexed by the item index. An index outside the list throws, and an element of the wrong
     * type fails the cast in invoke.
     */
    private val items: List<*>
    /**
     * Shared with the actions built in invoke. For verses its value is read as Int? and compared
     * to the verse number to decide which menu is expanded.
     */
    private val state: androidx.compose.runtime.MutableState
    /**
     * source, host and extra are reused across kinds with different types: kind 0 stores the
     * passage response, the handler and a Context, while kind 1 stores an optional APIClient, the
     * ministry detail response and the open callback. invoke casts them back by kind, so a field
     * set by one constructor must be read only by that kind's branch.
     */
    private val source: Any?
    private val host: Any?
    private val extra: Any?

    constructor(
        items: List<*>,
        response: BiblePassageResponse,
        state: androidx.compose.runtime.MutableState,
        host: h1.h0_2,
        context: Context,
    ) : super(4) {
        kind = 0
        this.items = items
        source = response
        this.state = state
        this.host = host
        extra = context
    }

    /**
     * The argument order differs from the verse constructor: the client goes to source, the detail
     * response to host and the callback to extra.
     */
    constructor(
        items: List<*>,
        client: APIClient?,
        response: MinistryDetailResponse,
        onOpen: Function2,
        state: androidx.compose.runtime.MutableState,
    ) : super(4) {
        kind = 1
        this.items = items
        source = client
        host = response
        extra = onOpen
        this.state = state
    }

    /**
     * Arguments arrive untyped. Index and changed are unboxed via Number, so a non-numeric
     * argument throws ClassCastException before any content is built.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val `$this$item` = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val `$composer` = composerArg as androidx.compose.runtime.Composer
                val `$changed` = (changedArg as Number).toInt()
                var dirty = `$changed`
                // When bits 6 of changed are clear, the scope lookup adds 4 if it returns true and
                // 2 otherwise. When bits 0x30 are clear, the index lookup adds 32 or 16. The skip
                // test masks with 0x93 and needs 146. For example, changed 128 with both lookups
                // false gives 128|2|16 = 146. A true index lookup instead gives 162, which masks
                // to 130 and forces the content to be built.
                if ((`$changed` and 6) == 0) {
                    dirty = dirty or (if (`$composer`.g(`$this$item`)) 4 else 2)
                }
                if ((`$changed` and 0x30) == 0) {
                    dirty = dirty or (if (`$composer`.e(index)) 32 else 16)
                }
                // Nothing changed and the composer may skip: reuse the previous content.
                if ((dirty and 0x93) == 146 && `$composer`.D()) {
                    `$composer`.Q()
                } else {
                    // Read only on the non-skip path, so a missing or mistyped element throws
                    // before anything else in this branch runs.
                    val v = items[index] as BiblePassageVerse
                    `$composer`.W(-828419380)
                    val modifier = androidx.compose.ui.Modifier

                    // Column: optional section heading above the verse box.
                    val columnPolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, `$composer`, 0)
                    val columnHash = `$composer`.P
                    val columnLocals = `$composer`.n()
                    val columnModifier = H0.a_2.c(modifier, `$composer`)
                    val columnConstructor = g1.j_2.b
                    `$composer`.a0()
                    if (`$composer`.O) {
                        `$composer`.m(columnConstructor)
                    } else {
                        `$composer`.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, `$composer`)
                    v0.d_2.W(g1.j_2.e, columnLocals, `$composer`)
                    val columnSetHash = g1.j_2.g
                    // The key hash is written only when O is set or M() no longer equals the hash
                    // captured before the node, so an unchanged hash skips the call.
                    if (`$composer`.O || `$composer`.M() != columnHash) {
                        ComposeSupport.updateCompositeKeyHash(columnHash, `$composer`, columnHash, columnSetHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, `$composer`)

                    val passage = source as BiblePassageResponse
                    // Takes the first heading whose beforeVerse equals this verse's number, so a
                    // heading placed before verse 5 appears above verse 5 only. A null heading
                    // list shows no heading.
                    val heading = passage.sectionHeadings?.firstOrNull { it.beforeVerse == v.verse }
                    `$composer`.W(-1212808742)
                    if (heading != null) {
                        // Locale.ROOT keeps the uppercasing independent of the device language; a
                        // Turkish locale would otherwise turn i into a dotted capital I.
                        val label = heading.text.uppercase(Locale.ROOT)
                        val headingStyle = androidx.compose.ui.text.TextStyle.a(
                            AppTypography.captionStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null,
                            16777211,
                        )
                        val headingColor = AppColors.headingColor(`$composer`)
                        r0.k5_2.b(
                            label, androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, 4.0f, 7),
                            headingColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle,
                            `$composer`, 48, 0, 65528,
                        )
                    }
                    `$composer`.q(false)

                    // Box: the clickable verse row with its dropdown menu.
                    val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                    val boxHash = `$composer`.P
                    val boxLocals = `$composer`.n()
                    val boxModifier = H0.a_2.c(modifier, `$composer`)
                    val nodeConstructor = g1.j_2.b
                    `$composer`.a0()
                    if (`$composer`.O) {
                        `$composer`.m(nodeConstructor)
                    } else {
                        `$composer`.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, boxPolicy, `$composer`)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, boxLocals, `$composer`)
                    val setKeyHash = g1.j_2.g
                    if (`$composer`.O || `$composer`.M() != boxHash) {
                        ComposeSupport.updateCompositeKeyHash(boxHash, `$composer`, boxHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, boxModifier, `$composer`)

                    val rowBase = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    `$composer`.W(-1195089641)
                    // The click action is rebuilt whenever g(v) returns true or the remembered
                    // slot is Empty. Otherwise the stored SelectVerseAction, holding the verse it
                    // was built with, is reused.
                    val verseChanged = `$composer`.g(v)
                    var clickValue = `$composer`.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (verseChanged || clickValue == empty) {
                        clickValue = SelectVerseAction(v, 25, state)
                        `$composer`.g0(clickValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = clickValue as () -> Unit
                    // The second callback is the shared VerseRowCallback.INSTANCE. It depends on
                    // no input, so it is stored only when the slot is Empty.
                    var secondValue = GroupSteps.nextGroupValue(-1195091525, `$composer`, false)
                    if (secondValue == empty) {
                        secondValue = VerseRowCallback.INSTANCE
                        `$composer`.g0(secondValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val rowCallback = secondValue as () -> Unit
                    `$composer`.q(false)
                    // onClick and rowCallback are attached together to the row's modifier, so both
                    // belong to the whole number-and-text row rather than to either text.
                    val rowModifier = H0.a_2.a(rowBase, androidx.compose.foundation.c_2(onClick, rowCallback))

                    // Row: verse number followed by the verse text.
                    val rowPolicy = b0.p0.b(b0.k_2.h(8.0f), H0.b_2.W, `$composer`, 6)
                    val rowHash = `$composer`.P
                    val rowLocals = `$composer`.n()
                    val rowMaterialized = H0.a_2.c(rowModifier, `$composer`)
                    `$composer`.a0()
                    if (`$composer`.O) {
                        `$composer`.m(nodeConstructor)
                    } else {
                        `$composer`.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, `$composer`)
                    v0.d_2.W(setLocals, rowLocals, `$composer`)
                    if (`$composer`.O || `$composer`.M() != rowHash) {
                        ComposeSupport.updateCompositeKeyHash(rowHash, `$composer`, rowHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, rowMaterialized, `$composer`)

                    // The number goes through NumberText from its decimal string, so the digits
                    // shown depend on that helper rather than on toString alone.
                    val number = NumberText.format(v.verse.toString(), `$composer`, 0)
                    val numberStyle = androidx.compose.ui.text.TextStyle.a(
                        AppTypography.captionStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211,
                    )
                    val numberColor = AppColors.numberColor(`$composer`)
                    r0.k5_2.b(
                        number, androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 2.0f, 0.0f, 0.0f, 13),
                        numberColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, numberStyle,
                        `$composer`, 48, 0, 65528,
                    )
                    val text = v.text
                    val textStyle = AppTypography.bodyStyle
                    val textColor = AppColors.textColor(`$composer`)
                    // Same guard and cap a weight modifier applies.
                    val weight = 1.0f
                    require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                    val cappedWeight = if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight
                    // LayoutWeightElement with fill set to true lets the verse text take the width
                    // left after the number, so long verses wrap beside it.
                    r0.k5_2.b(
                        text, LayoutWeightElement(cappedWeight, true), textColor, 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, textStyle, `$composer`, 0, 0, 65528,
                    )
                    `$composer`.q(true)

                    // The menu is open for the verse whose number is held in the state.
                    val current = state.value as Int?
                    val verseNumber = v.verse
                    // One Int in the state drives every verse's menu. With value 5 only verse 5 is
                    // expanded, every other verse sees false, and null closes them all.
                    val expanded = current != null && current.toInt() == verseNumber
                    `$composer`.W(-1195055056)
                    // The dismiss action depends only on state, so it is created once when the
                    // slot is Empty and reused on later compositions.
                    var dismissValue = `$composer`.M()
                    if (dismissValue == empty) {
                        dismissValue = DismissMenuAction(2, state)
                        `$composer`.g0(dismissValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onDismiss = dismissValue as () -> Unit
                    `$composer`.q(false)
                    val context = extra as Context
                    val handler = host as h1.h0_2
                    // The menu content is wrapped under key 651782586 and receives the handler,
                    // passage, verse, context and the same state the expanded check reads.
                    r0.r_2.a(
                        expanded,
                        onDismiss,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        D0.f_2.b(651782586, VerseMenuContent(handler, passage, v, context, state, 6), `$composer`),
                        `$composer`,
                        48,
                    )
                    GroupSteps.endGroups(`$composer`, true, true, false)
                }
                return Unit
            }

            else -> {
                val `$this$item` = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val `$composer` = composerArg as androidx.compose.runtime.Composer
                val `$changed` = (changedArg as Number).toInt()
                var dirty = `$changed`
                // Same dirty-flag computation and skip test as the verse branch, with the same 146
                // target after masking.
                if ((`$changed` and 6) == 0) {
                    dirty = dirty or (if (`$composer`.g(`$this$item`)) 4 else 2)
                }
                if ((`$changed` and 0x30) == 0) {
                    dirty = dirty or (if (`$composer`.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && `$composer`.D()) {
                    `$composer`.Q()
                } else {
                    val p = items[index] as MinistryTeamPerson
                    `$composer`.W(-502462114)
                    val empty = androidx.compose.runtime.Composer.Empty
                    // A null client rules out managing regardless of permissions or positions.
                    val client = source as APIClient?
                    // Managing is offered only when the person holds an assignment that can still be added to or ended.
                    val canRemove = client != null && (host as MinistryDetailResponse).can.assign &&
                        p.positions.any { it.assignmentId != null } &&
                        (p.canAdd || p.positions.any { it.canEnd })
                    val action: () -> Unit
                    // Each branch remembers its own TeamPersonAction. The manage action, tag 7,
                    // captures the person and state. The open action, tag 8, captures the callback
                    // and the person.
                    if (canRemove) {
                        // Both branches issue two W calls with distinct keys, matching the two
                        // q(false) calls after the if. Either path therefore leaves the calls
                        // paired the same way, and adding a call to one side only would break that
                        // match.
                        `$composer`.W(-502217897)
                        `$composer`.W(399441419)
                        val personChanged = `$composer`.i(p)
                        var remembered = `$composer`.M()
                        if (personChanged || remembered == empty) {
                            remembered = TeamPersonAction(p, 7, state)
                            `$composer`.g0(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        action = remembered as () -> Unit
                    } else {
                        `$composer`.W(-502185409)
                        `$composer`.W(399442467)
                        val onOpen = extra as Function2
                        // Kotlin's or, unlike ||, evaluates both sides, so g(onOpen) and i(p) both
                        // run even when the first returns true.
                        val inputsChanged = `$composer`.g(onOpen) or `$composer`.i(p)
                        var remembered = `$composer`.M()
                        if (inputsChanged || remembered == empty) {
                            remembered = TeamPersonAction(onOpen, 8, p)
                            `$composer`.g0(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        action = remembered as () -> Unit
                    }
                    `$composer`.q(false)
                    `$composer`.q(false)
                    // MinistryTeamPerson.$stable is passed as the change flags, together with
                    // whichever action was chosen above.
                    TeamPersonViews.TeamPersonRow(p, action, `$composer`, MinistryTeamPerson.`$stable`)
                    `$composer`.q(false)
                }
                return Unit
            }
        }
    }
}
