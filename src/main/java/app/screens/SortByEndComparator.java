package app.screens;

import java.util.Comparator;

import app.finance.ui4.q7_2;

/**
 * Both sides are cast to PeribadiJournalEntry; any other type throws ClassCastException.
 */
public final class SortByEndComparator implements Comparator {
  @Override
  public final int compare(Object obj, Object obj2) {
    // The arguments go into q7_2.b in swapped order.
    PeribadiJournalEntry prayerNote2 = (PeribadiJournalEntry)obj2;
    PeribadiJournalEntry prayerNote = (PeribadiJournalEntry)obj;
    // descending: newer entries first
    return q7_2.b(prayerNote2.updatedAt, prayerNote.updatedAt);
  }
}
