/*
 * Writes a string into one of the four states of a FieldStates: indices 0 to 2 pick first, second
 * and third, and any other index picks fourth.
 */
package app.finance.ui2

class StringFieldSetter(val owner: FieldStates, val switchIndex: Int) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (switchIndex) {
            0 -> { owner.first.value = value }
            1 -> { owner.second.value = value }
            2 -> { owner.third.value = value }
            else -> { owner.fourth.value = value }
        }
    }
}
