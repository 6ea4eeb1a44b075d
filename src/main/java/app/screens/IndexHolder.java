/*
 * ValueBase subclass carrying one immutable int index, set at construction.
 */
package app.screens;

import app.finance.ui4.ValueBase;

public final class IndexHolder extends ValueBase {
  public final int index;
  public IndexHolder(int index) {
    this.index = index;
  }
}
