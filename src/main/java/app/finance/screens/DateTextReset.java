/*
 * Fills a text state with the formatted form of a stored millisecond value and then raises a
 * picker flag, as a no-argument function returning Unit.
 */
package app.finance.screens;

import androidx.compose.runtime.MutableState;
import app.finance.model.PFExporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DateTextReset implements Function0 {
    public final long dateMillis;
    public final MutableState dateText;
    public final MutableState showPicker;

    public DateTextReset(long dateMillis, MutableState dateText, MutableState showPicker) {
        this.dateMillis = dateMillis;
        this.dateText = dateText;
        this.showPicker = showPicker;
    }

    @Override
    public final Object invoke() {
        // The text is written before the flag, so by the time showPicker reads true the text
        // already holds formatMinor(dateMillis).
        this.dateText.setValue(PFExporter.formatMinor(this.dateMillis));
        this.showPicker.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
