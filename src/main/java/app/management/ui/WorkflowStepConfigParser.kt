/*
 * Fills seven text states from a workflow step's conditionConfig and pollConfig by regex. A state
 * is left untouched when its key is missing or its config is null.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.WorkflowStepItem

// Pulls single values out of the raw JSON config strings of a workflow step.
internal suspend fun WorkflowStepConfigParser(
    item: WorkflowStepItem?,
    thresholdState: MutableState<String>,
    unitTypeState: MutableState<String>,
    voterPoolState: MutableState<String>,
    unitIdState: MutableState<String>,
    majorityRuleState: MutableState<String>,
    deadlineHoursState: MutableState<String>,
    minParticipationState: MutableState<String>
) {
    // threshold takes digits and dots, so "threshold": 0.75 yields 0.75, while a negative value
    // does not match at all.
    item?.conditionConfig?.let { config ->
        Regex("\"threshold\"\\s*:\\s*([\\d.]+)").find(config)
            ?.groupValues?.getOrNull(1)?.let { thresholdState.value = it }
        Regex("\"unitType\"\\s*:\\s*\"([^\"]+)\"").find(config)
            ?.groupValues?.getOrNull(1)?.let { unitTypeState.value = it }
    }
    // String values are taken up to the next quote, and only the first occurrence of each key
    // counts.
    item?.pollConfig?.let { config ->
        Regex("\"voterPool\"\\s*:\\s*\"([^\"]+)\"").find(config)
            ?.groupValues?.getOrNull(1)?.let { voterPoolState.value = it }
        Regex("\"unitId\"\\s*:\\s*\"([^\"]+)\"").find(config)
            ?.groupValues?.getOrNull(1)?.let { unitIdState.value = it }
        Regex("\"majorityRule\"\\s*:\\s*\"([^\"]+)\"").find(config)
            ?.groupValues?.getOrNull(1)?.let { majorityRuleState.value = it }
        // deadlineHours and minParticipation take whole digits only: 48 gives 48, while 2.5 gives
        // 2.
        Regex("\"deadlineHours\"\\s*:\\s*(\\d+)").find(config)
            ?.groupValues?.getOrNull(1)?.let { deadlineHoursState.value = it }
        Regex("\"minParticipation\"\\s*:\\s*(\\d+)").find(config)
            ?.groupValues?.getOrNull(1)?.let { minParticipationState.value = it }
    }
}
