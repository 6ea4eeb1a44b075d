package app.finance.ui2;

/**
 * Composable content that forwards every captured value to PollUi.renderPollDetails.
 */
public final class MinistryScreenContent implements kotlin.jvm.functions.Function2 {

    public final PollDetailResponse poll;
    public final String serviceId;
    public final String tags;
    public final boolean initialized;
    public final kotlin.jvm.functions.Function1 repository;
    public final kotlin.jvm.functions.Function1 invokeSuspend;
    public final kotlin.jvm.functions.Function0 invoke;
    public final PollChairState config;
    public final kotlin.jvm.functions.Function1 composer;
    public final kotlin.jvm.functions.Function1 companion;
    public final kotlin.jvm.functions.Function0 create;

    public MinistryScreenContent(PollDetailResponse pollDetailResponse, String str, String str2, boolean z, kotlin.jvm.functions.Function1 j,
            kotlin.jvm.functions.Function1 j2, kotlin.jvm.functions.Function0 h, PollChairState pollChairState, kotlin.jvm.functions.Function1 j3, kotlin.jvm.functions.Function1 j4, kotlin.jvm.functions.Function0 h2, int i) {
        this.poll = pollDetailResponse;
        this.serviceId = str;
        this.tags = str2;
        this.initialized = z;
        this.repository = j;
        this.invokeSuspend = j2;
        this.invoke = h;
        this.config = pollChairState;
        this.composer = j3;
        this.companion = j4;
        this.create = h2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) obj;
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(907763713);
        PollDetailResponse pollDetail = this.poll;
        PollChairState chairState = this.config;
        kotlin.jvm.functions.Function1 secondCallback = this.companion;
        kotlin.jvm.functions.Function0 lastAction = this.create;
        // The values are passed in constructor order, followed by the composer and the flags (the
        // second flags word, for the eleventh value, carries none).
        // Reordering fields or parameters shifts callbacks of the same type onto the wrong
        // parameter without a compile error.
        PollUi.renderPollDetails(pollDetail, this.serviceId, this.tags, this.initialized, this.repository,
                this.invokeSuspend, this.invoke, chairState, this.composer, secondCallback, lastAction,
                currentComposer, changedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
