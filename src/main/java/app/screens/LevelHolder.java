/*
 * ValueBase subclass carrying one immutable int level, set at construction.
 */
package app.screens;

import app.finance.ui4.ValueBase;

public final class LevelHolder extends ValueBase {
  public final int level;
  public LevelHolder(int level) {
    this.level = level;
  }
}
