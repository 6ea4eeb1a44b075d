/*
 * Finds character boundaries with the platform BreakIterator character instance. following and
 * preceding forward directly to it, so they return BreakIterator.DONE when no boundary exists.
 */
package app.text.segment;

import java.text.BreakIterator;

import app.finance.ui4.FollowingPrecedingFinder;

public final class CharacterSegmentFinder
extends FollowingPrecedingFinder {
    public final BreakIterator iterator;

    public CharacterSegmentFinder(CharSequence charSequence) {
        BreakIterator breakIterator;
        this.iterator = breakIterator = BreakIterator.getCharacterInstance();
        // The text is copied into a String once, so later edits to a mutable CharSequence are not
        // seen.
        breakIterator.setText(charSequence.toString());
    }

    @Override
    public final int following(int n) {
        return this.iterator.following(n);
    }

    @Override
    public final int preceding(int n) {
        return this.iterator.preceding(n);
    }
}
