/*
 * Finds segment boundaries by measuring the held text with the held TextPaint through
 * TextCursorHelper. The text is kept by reference, and its length is read again on every call.
 */
package app.text.segment;

import android.text.TextPaint;

import app.finance.ui4.FollowingPrecedingFinder;
import app.text.measure.TextCursorHelper;

public final class PaintSegmentFinder
extends FollowingPrecedingFinder {
    public final TextPaint paint;
    public final CharSequence text;

    public PaintSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public final int following(int n) {
        CharSequence charSequence = this.text;
        // The search covers the whole text, from the given offset up to its current length.
        return TextCursorHelper.findFollowing(this.paint, charSequence, charSequence.length(), n);
    }

    @Override
    public final int preceding(int n) {
        CharSequence charSequence = this.text;
        return TextCursorHelper.findPreceding(this.paint, charSequence, charSequence.length(), n);
    }
}
