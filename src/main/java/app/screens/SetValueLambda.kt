package app.screens

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.reach.model.OutreachCampaignRecord

/**
 * Stores the value it is called with in [state]. Cases 7 to 9 instead change
 * one field of the [PeribadiReminder] held in [state].
 */
class SetValueLambda(
    val index: Int,
    val state: MutableState<Any?>
) : Function1<Any?, Unit> {
    /**
     * Each index fixes the type newValue must have; a value of any other type throws
     * ClassCastException at the cast instead of being stored.
     */
    override fun invoke(newValue: Any?) {
        when (index) {
            0 -> { val value = newValue as String; state.value = value }
            1 -> { val value = newValue as String; state.value = value }
            2 -> { val value = newValue as String; state.value = value }
            3 -> { val value = newValue as Boolean; state.value = value }
            4 -> { val value = newValue as String; state.value = value }
            5 -> { val value = newValue as Boolean; state.value = value }
            6 -> { val value = newValue as String; state.value = value }
            // Indexes 7 to 9 require state to already hold a PeribadiReminder. It is replaced
            // with a copy that has one field changed, not edited in place, so state receives a new
            // value.
            7 -> { val value = newValue as String; state.value = (state.value as PeribadiReminder).copy(title = value) }
            8 -> { val value = newValue as Boolean; state.value = (state.value as PeribadiReminder).copy(enabled = value) }
            9 -> { val value = newValue as Boolean; state.value = (state.value as PeribadiReminder).copy(showTitle = value) }
            10 -> { val value = newValue as String; state.value = value }
            11 -> { val value = newValue as String; state.value = value }
            12 -> { val value = newValue as String; state.value = value }
            13 -> { val value = newValue as String; state.value = value }
            14 -> { val value = newValue as String; state.value = value }
            15 -> { val value = newValue as String; state.value = value }
            16 -> { val value = newValue as String; state.value = value }
            // Indexes 17, 18 and every index not listed above store an OutreachCampaignRecord.
            17 -> { val value = newValue as OutreachCampaignRecord; state.value = value }
            18 -> { val value = newValue as OutreachCampaignRecord; state.value = value }
            else -> { val value = newValue as OutreachCampaignRecord; state.value = value }
        }
    }
}
