package app.screens;

import java.util.Comparator;

/**
 * Both sides are cast to PeribadiJournalEntry; any other type throws ClassCastException.
 */
public final class SortByEndComparator implements Comparator {
  @Override
  public final int compare(Object obj, Object obj2) {
    // The arguments go into compareValues in swapped order.
    PeribadiJournalEntry prayerNote2 = (PeribadiJournalEntry)obj2;
    PeribadiJournalEntry prayerNote = (PeribadiJournalEntry)obj;
    // descending: newer entries first
    return kotlin.comparisons.ComparisonsKt.compareValues(prayerNote2.getUpdatedAt(), prayerNote.getUpdatedAt());
  }
}
