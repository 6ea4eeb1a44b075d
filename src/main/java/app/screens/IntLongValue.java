/*
 * ValueBase subclass pairing an immutable int count with a long millisecond timestamp, both set
 * once.
 */
package app.screens;

import app.finance.ui4.ValueBase;

public final class IntLongValue extends ValueBase {
  public final int count;
  public final long timestampMillis;
  public IntLongValue(int count, long timestampMillis) {
    this.count = count;
    this.timestampMillis = timestampMillis;
  }
}
