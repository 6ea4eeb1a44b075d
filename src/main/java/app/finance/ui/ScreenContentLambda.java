/*
 * Replays one of three composable calls that each take an object, two strings, three further
 * arguments and a defaults mask. Variant 0 shows a solution, 1 an action card, and any other value
 * the new-event screen. Each constructor fixes the variant and packs its arguments into shared
 * fields whose meaning changes per variant. invoke casts them back in the same positions and adds
 * the stored flags with the lowest bit set, plus the untouched $$default.
 */
package app.finance.ui;

import app.ministry.MinistryViewModel;
import app.ui.ProfileScreenKt;
import app.ui.SolutionScreen;

import com.melvaza.churchos.domain.model.SolutionDefinition;
import com.melvaza.churchos.ministry.model.EventMetaProposal;

import ministry.ui.MinistryScreens;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final String title;
    public final String subtitle;
    public final int $$changed;
    public final kotlin.jvm.functions.Function0 $callback;
    public final Object $extraContent;
    public final Object $primary;
    /**
     * Passed unchanged as each call's final argument, unlike $$changed, which has its lowest bit
     * set first.
     */
    public final int $$default;
    /**
     * The leading argument of every call: an ImageVector, a SolutionDefinition or a
     * MinistryViewModel, depending on variant.
     */
    public final Object target;

    /**
     * Variant 1 stores badge in $extraContent and content in $primary, and invoke casts them back
     * to String and Function0.
     */
    public ScreenContentLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String title, String subtitle, kotlin.jvm.functions.Function0 onClick, String badge, kotlin.jvm.functions.Function0 content, int $changed, int $default) {
        this.variant = 1;
        this.target = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.$callback = onClick;
        this.$extraContent = badge;
        this.$primary = content;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    /**
     * Variant 0 reuses the text fields: title holds activeChurchId and subtitle holds
     * navigatedFlows. onBookingComplete sits in $extraContent and availableServices in $primary.
     */
    public ScreenContentLambda(SolutionDefinition solution, String activeChurchId, kotlin.jvm.functions.Function0 onOpenSolution, String navigatedFlows, kotlin.jvm.functions.Function1 onBookingComplete, androidx.compose.runtime.internal.ComposableLambdaImpl availableServices, int $changed, int $default) {
        this.variant = 0;
        this.target = solution;
        this.title = activeChurchId;
        this.$callback = onOpenSolution;
        this.subtitle = navigatedFlows;
        this.$extraContent = onBookingComplete;
        this.$primary = availableServices;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    /**
     * Here $primary holds the EventMetaProposal and $callback holds the kotlin.jvm.functions.Function0 passed as "title".
     */
    public ScreenContentLambda(MinistryViewModel viewModel, String finalUnit, String duration, EventMetaProposal minute, kotlin.jvm.functions.Function0 title, kotlin.jvm.functions.Function1 people, int $changed, int $default) {
        this.variant = 2;
        this.target = viewModel;
        this.title = finalUnit;
        this.subtitle = duration;
        this.$primary = minute;
        this.$callback = title;
        this.$extraContent = people;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    /**
     * p1 is the Composer, and p2's int is unboxed but ignored. If the variant does not match the
     * stored field types, the casts below throw ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force = this.$$changed | 1;
                SolutionScreen.SolutionContent((SolutionDefinition) this.target, this.title, this.$callback, this.subtitle, (kotlin.jvm.functions.Function1) this.$extraContent, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.$primary, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force), this.$$default);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force2 = this.$$changed | 1;
                ProfileScreenKt.ActionCard((androidx.compose.ui.graphics.vector.ImageVector) this.target, this.title, this.subtitle, this.$callback, (String) this.$extraContent, (kotlin.jvm.functions.Function0) this.$primary, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force2), this.$$default);
                return kotlin.Unit.INSTANCE;
            }
            // Every variant other than 0 and 1 lands here, which the third constructor relies on
            // when it stores 2.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $changed = this.$$changed | 1;
                MinistryScreens.NewEventScreen((MinistryViewModel) this.target, this.title, this.subtitle, (EventMetaProposal) this.$primary, this.$callback, (kotlin.jvm.functions.Function1) this.$extraContent, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed), this.$$default);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
