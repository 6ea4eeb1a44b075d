package app.finance.ui2;

/**
 * Composable content that forwards every captured value to PollUi.renderPollDetails.
 */
public final class PollDetailsContent implements kotlin.jvm.functions.Function2 {

    public final PollDetailResponse detail;
    public final String choice;
    public final String comment;
    public final boolean submitting;
    public final kotlin.jvm.functions.Function1 onChoice;
    public final kotlin.jvm.functions.Function1 onComment;
    public final kotlin.jvm.functions.Function0 onVote;
    public final PollChairState chair;
    public final kotlin.jvm.functions.Function1 onChairChoice;
    public final kotlin.jvm.functions.Function1 onChairNote;
    public final kotlin.jvm.functions.Function0 onChairSubmit;

    public PollDetailsContent(PollDetailResponse detail, String choice, String comment, boolean submitting, kotlin.jvm.functions.Function1 onChoice,
            kotlin.jvm.functions.Function1 onComment, kotlin.jvm.functions.Function0 onVote, PollChairState chair, kotlin.jvm.functions.Function1 onChairChoice, kotlin.jvm.functions.Function1 onChairNote, kotlin.jvm.functions.Function0 onChairSubmit, int changed) {
        this.detail = detail;
        this.choice = choice;
        this.comment = comment;
        this.submitting = submitting;
        this.onChoice = onChoice;
        this.onComment = onComment;
        this.onVote = onVote;
        this.chair = chair;
        this.onChairChoice = onChairChoice;
        this.onChairNote = onChairNote;
        this.onChairSubmit = onChairSubmit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) obj;
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(907763713);
        // The values are passed in constructor order, followed by the composer and the flags (the
        // second flags word, for the eleventh value, carries none).
        // Reordering fields or parameters shifts callbacks of the same type onto the wrong
        // parameter without a compile error.
        PollUi.renderPollDetails(this.detail, this.choice, this.comment, this.submitting, this.onChoice,
                this.onComment, this.onVote, this.chair, this.onChairChoice, this.onChairNote, this.onChairSubmit,
                currentComposer, changedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
