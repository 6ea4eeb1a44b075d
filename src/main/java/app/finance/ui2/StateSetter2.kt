package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.management.ui.ArchiveTarget

/**
 * Zero-argument callback that writes value into m. The kind picks how the write happens.
 */
internal class StateSetter2(
    val value: String,
    val m: MutableState<Any?>, private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                m.value = value
            }

            1 -> {
                m.value = value
            }

            2 -> {
                m.value = value
            }

            3 -> {
                m.value = value
            }

            4 -> {
                m.value = value
            }

            5 -> {
                m.value = value
            }

            6 -> {
                m.value = value
            }

            7 -> {
                m.value = value
            }

            8 -> {
                m.value = value
            }

            9 -> {
                m.value = value
            }

            // Kinds 10 to 12 toggle. Writing the value already held clears it to "", so choosing
            // "a" twice leaves "".
            10 -> {
                if (m.value != value) {
                    m.value = value
                } else {
                    m.value = ""
                }
            }

            11 -> {
                if (m.value != value) {
                    m.value = value
                } else {
                    m.value = ""
                }
            }

            12 -> {
                if (m.value != value) {
                    m.value = value
                } else {
                    m.value = ""
                }
            }

            13 -> {
                m.value = value
            }

            14 -> {
                m.value = value
            }

            15 -> {
                m.value = value
            }

            16 -> {
                m.value = value
            }

            17 -> {
                m.value = value
            }

            18 -> {
                m.value = value
            }

            19 -> {
                m.value = value
            }

            20 -> {
                m.value = value
            }

            21 -> {
                m.value = value
            }

            22 -> {
                m.value = value
            }

            23 -> {
                m.value = value
            }

            24 -> {
                m.value = value
            }

            25 -> {
                m.value = value
            }

            26 -> {
                m.value = value
            }

            // Only kind 27 wraps the string in an ArchiveTarget; every other kind stores the raw
            // string.
            27 -> {
                m.value = ArchiveTarget(value)
            }

            28 -> {
                m.value = value
            }

            else -> {
                // Unknown kinds fall back to a plain write, the same as most numbered kinds.
                m.value = value
            }
        }
    }
}
