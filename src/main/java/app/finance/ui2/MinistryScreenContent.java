package app.finance.ui2;

/**
 * Composable content that forwards every captured value to PollUi.renderPollDetails.
 */
public final class MinistryScreenContent implements J6.e_2 {

    public final PollDetailResponse poll;
    public final String serviceId;
    public final String tags;
    public final boolean initialized;
    public final J6.c_2 repository;
    public final J6.c_2 invokeSuspend;
    public final J6.a_2 invoke;
    public final PollChairState config;
    public final J6.c_2 composer;
    public final J6.c_2 companion;
    public final J6.a_2 create;

    public MinistryScreenContent(PollDetailResponse pollDetailResponse, String str, String str2, boolean z, J6.c_2 j,
            J6.c_2 j2, J6.a_2 h, PollChairState pollChairState, J6.c_2 j3, J6.c_2 j4, J6.a_2 h2, int i) {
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
        v0.o_2 currentComposer = (v0.o_2) obj;
        int changedFlags = v0.d_2.a0(907763713);
        PollDetailResponse pollDetail = this.poll;
        PollChairState chairState = this.config;
        J6.c_2 secondCallback = this.companion;
        J6.a_2 lastAction = this.create;
        // The values are passed in constructor order, followed by the composer and the flags.
        // Reordering fields or parameters shifts callbacks of the same type onto the wrong
        // parameter without a compile error.
        PollUi.renderPollDetails(pollDetail, this.serviceId, this.tags, this.initialized, this.repository,
                this.invokeSuspend, this.invoke, chairState, this.composer, secondCallback, lastAction,
                currentComposer, changedFlags);
        return v6.E_2.a;
    }
}
