package app.finance.screens;

import androidx.compose.runtime.MutableState;
import app.finance.model.PFExporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Resets dateText from dateMillis and then sets showPicker to true, so both states change in the
 * same call.
 */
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
        String formatted = PFExporter.formatMinor(this.dateMillis);
        this.dateText.setValue(formatted);
        Boolean visible = Boolean.TRUE;
        this.showPicker.setValue(visible);
        return Unit.INSTANCE;
    }
}
