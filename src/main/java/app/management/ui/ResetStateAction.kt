/*
 * Acts as a no-argument callback that sets one shared state according to a kind fixed at
 * construction: most kinds store a constant, and two build new content from the current value.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.ChurchDnaItem
import com.melvaza.churchos.management.model.ChurchIdentityForm

/**
 * Kind 21 needs the state to hold a ChurchIdentityForm and appends a DNA item with a time-based
 * id; any kind outside 0–28 needs a BjIncomeDraft list, so [A, OTHER] becomes [A, new, OTHER].
 */
class ResetStateAction(private val kind: Int, private val state: MutableState<Any?>) : () -> Unit { override fun invoke() { when (kind) { 0 -> state.value = false; 1 -> state.value = null; 2 -> state.value = true; 3 -> state.value = true; 4 -> state.value = false; 5 -> state.value = false; 6 -> state.value = null; 7 -> state.value = true; 8 -> state.value = ""; 9 -> state.value = false; 10 -> state.value = true; 11 -> state.value = false; 12 -> state.value = null; 13 -> state.value = false; 14 -> state.value = null; 15 -> state.value = false; 16 -> state.value = true; 17 -> state.value = false; 18 -> state.value = false; 19 -> state.value = true; 20 -> state.value = false; 21 -> state.value = (state.value as ChurchIdentityForm).copy(dna = (state.value as ChurchIdentityForm).dna + ChurchDnaItem(id = "dna-${System.currentTimeMillis()}")); 22 -> state.value = true; 23 -> state.value = false; 24 -> state.value = true; 25 -> state.value = false; 26 -> state.value = false; 27 -> state.value = true; 28 -> state.value = false; else -> { val drafts = state.value as List<BjIncomeDraft>; val draft = BjIncomeDraft("new:custom:${System.currentTimeMillis()}", "CUSTOM", "", "", "", "", null, null); val otherIndex = drafts.indexOfFirst { it.kind == "OTHER" }; /* the new custom draft goes just before the "OTHER" entry, or last if there is none */ state.value = if (otherIndex == -1) drafts + draft else drafts.toMutableList().apply { add(otherIndex, draft) } } } } }
