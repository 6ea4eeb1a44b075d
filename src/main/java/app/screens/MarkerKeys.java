package app.screens;

import X6.E_2;
import X6.O_2;
import X6.z_2;

public abstract class MarkerKeys {
  public static final O_2 emptyMarkers = E_2.b(null);
  public static final z_2 markerFlow = new z_2(MarkerKeys.emptyMarkers);

  /**
   * The key is the prefix plus the id, so a null id gives "markers_null".
   */
  public static String markerKey(String documentId) {
    return "markers_" + documentId;
  }
}
