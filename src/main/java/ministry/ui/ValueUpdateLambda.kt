/*
 * One callback class stands in for many UI handlers: the index selects the handler, and each
 * branch writes a value into the shared MutableState. Most branches store the text as typed, some
 * strip characters first, and some ignore the argument and store a fixed value. Each branch casts
 * the argument to the type it expects, so a caller must pair each index with a matching argument
 * type, or the cast throws ClassCastException.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.R

class ValueUpdateLambda(private val index: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Any index not listed falls to else, which treats the argument as a String, like the
        // plain-copy branches.
        when (index) {
            0 -> state.value = p1 as String
            1 -> state.value = p1 as String
            2 -> {
                val checked = p1 as Boolean
                state.value = ""
            }
            3 -> {
                val str = p1 as String
                val sb = StringBuilder()
                for (c in str.toCharArray()) {
                    // Keeps only characters that Character.isDigit accepts, so "12a-3" becomes
                    // "123" and a string with no digits becomes empty.
                    if (Character.isDigit(c)) {
                        sb.append(c)
                    }
                }
                state.value = sb.toString()
            }
            4 -> {
                val str = p1 as String
                val sb = StringBuilder()
                for (c in str.toCharArray()) {
                    if (Character.isDigit(c)) {
                        sb.append(c)
                    }
                }
                state.value = sb.toString()
            }
            5 -> {
                val str = p1 as String
                val sb = StringBuilder()
                for (c in str.toCharArray()) {
                    if (Character.isDigit(c)) {
                        sb.append(c)
                    }
                }
                state.value = sb.toString()
            }
            6 -> state.value = p1 as String
            7 -> state.value = p1 as String
            8 -> state.value = p1 as String
            9 -> state.value = p1 as String
            10 -> state.value = p1 as String
            // These branches ignore the text, including null, and always reset the state to false.
            11 -> {
                val text = p1 as String?
                state.value = false
            }
            12 -> {
                val text = p1 as String?
                state.value = false
            }
            13 -> {
                val text = p1 as String?
                state.value = false
            }
            14 -> state.value = p1 as String
            15 -> {
                val text = p1 as String?
                state.value = false
            }
            16 -> {
                val text = p1 as String?
                state.value = false
            }
            17 -> {
                val text = p1 as String?
                state.value = false
            }
            18 -> {
                // Only a failed upload writes a message; on success the previous value stays in
                // place.
                val success = p1 as Boolean
                if (!success) {
                    state.value = "Upload failed."
                }
            }
            19 -> {
                val checked = p1 as Boolean
                // When checked, the state receives the resource id, an Int, rather than the text
                // it names; when unchecked, the state is left unchanged.
                if (checked) {
                    state.value = R.string.txt_invoke_429
                }
            }
            20 -> state.value = p1 as String
            21 -> state.value = p1 as String
            22 -> {
                val str = p1 as String
                val sb = StringBuilder()
                for (c in str.toCharArray()) {
                    if (Character.isDigit(c)) {
                        sb.append(c)
                    }
                }
                state.value = sb.toString()
            }
            23 -> state.value = p1 as String
            24 -> {
                val checked = p1 as Boolean
                // Only a checked box changes anything, resetting the state to false.
                if (checked) {
                    state.value = false
                }
            }
            25 -> {
                val str = p1 as String
                val sb = StringBuilder()
                for (c in str.toCharArray()) {
                    // Dots are kept as well, so "1,250.50" becomes "1250.50"; more than one dot
                    // passes through unchanged, as in "1.2.3".
                    if (Character.isDigit(c) || c == '.') {
                        sb.append(c)
                    }
                }
                state.value = sb.toString()
            }
            26 -> {
                val checked = p1 as Boolean
                // A checked box clears the state to null; an unchecked box leaves it as it is.
                if (checked) {
                    state.value = null
                }
            }
            27 -> state.value = p1 as String
            28 -> {
                val checked = p1 as Boolean
                state.value = false
            }
            else -> {
                val `object` = p1 as String
                state.value = `object`
            }
        }
    }
}
