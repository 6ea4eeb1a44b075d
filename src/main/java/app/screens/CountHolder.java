/*
 * ValueBase subclass carrying one immutable int count, set at construction.
 */
package app.screens;

import app.finance.ui4.ValueBase;

public final class CountHolder extends ValueBase {
  public final int count;
  public CountHolder(int count) {
    this.count = count;
  }
}
