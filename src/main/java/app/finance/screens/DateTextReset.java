package app.finance.screens;

import app.finance.model.PFExporter;

/**
 * Resets dateText from dateMillis and then sets showPicker to true, so both states change in the
 * same call.
 */
public final class DateTextReset implements J6.a_2 {
    public final long dateMillis;
    public final v0.U_2 dateText;
    public final v0.U_2 showPicker;

    public DateTextReset(long dateMillis, v0.U_2 dateText, v0.U_2 showPicker) {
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
        return v6.E_2.a;
    }
}
