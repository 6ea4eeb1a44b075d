/*
 * Shares one Draft flow that starts out null, writable through pendingShare and read-only through
 * markerFlow, plus a helper that builds per-document keys.
 */
package app.screens;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class MarkerKeys {
  public static final MutableStateFlow<Draft> pendingShare = StateFlowKt.MutableStateFlow(null);
  public static final StateFlow<Draft> markerFlow = FlowKt.asStateFlow(MarkerKeys.pendingShare);

  /**
   * Example: "abc" gives "markers_abc".
   */
  public static String markerKey(String documentId) {
    return "markers_" + documentId;
  }
}
