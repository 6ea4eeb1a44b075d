/*
 * Turns one generic callback class into many setters for a shared MutableState, with kind choosing
 * how the incoming value is cast or transformed before it is stored. Most kinds store the argument
 * as-is after a cast, some convert a true flag into a reset, and two build target objects from the
 * value. A value of the wrong type makes the cast throw a ClassCastException.
 */
package app.post.ui

import androidx.compose.runtime.MutableState
import app.finance.model.PFEntry
import com.melvaza.churchos.one.model.OnePost

/**
 * Callback that writes its argument, or a value built from it, into [state]; [kind] picks which.
 */
internal class StateSetter(
        private val kind: Int,
        private val state: MutableState<Any?>,
) : Function1<Any?, Unit> {

    override fun invoke(value:Any?) {
        // Any kind not listed, including a negative one, falls to the else branch and is treated
        // as a String.
        when (kind) {
            0 -> state.value = value as String
            1 -> state.value = value as String
            // SubmitAction uses kind 2 after posting a comment, so a true result empties the draft
            // to "", while false leaves the draft in place.
            2 -> if (value as Boolean) state.value = ""
            3 -> state.value = value as String
            4 -> state.value = null
            // A false argument leaves the state unchanged; only true resets it to null.
            5 -> if (value as Boolean) state.value = null
            6 -> state.value = value as String
            7 -> state.value = value as String
            8 -> state.value = null
            9 -> state.value = value as String
            10 -> state.value = value as String
            11 -> state.value = value as String
            // Wraps a plain id string as a PostTarget whose kind is "post".
            12 -> state.value = PostTarget("post", value as String)
            // Stores the post's author as a OneBlockTarget built from the author's id and name,
            // not the post itself.
            13 -> state.value = (value as OnePost).let { OneBlockTarget(it.author.id, it.author.name) }
            14 -> state.value = value as String
            15 -> if (value as Boolean) state.value = null
            // The element type of the set is not checked.
            16 -> state.value = value as Set<*>
            17 -> state.value = value as PFEntry
            18 -> state.value = value as Set<*>
            19 -> state.value = value as PFEntry
            20 -> state.value = value as String
            21 -> state.value = value as String
            22 -> state.value = value as String
            23 -> state.value = value as String
            24 -> state.value = value as Boolean
            25 -> state.value = value as Boolean
            26 -> state.value = value as String
            27 -> state.value = value as String
            28 -> state.value = value as String
            else -> state.value = value as String
        }
    }
}
