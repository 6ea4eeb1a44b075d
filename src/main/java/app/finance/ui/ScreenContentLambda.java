package app.finance.ui;

import app.ministry.MinistryViewModel;
import app.ui.ProfileScreenKt;
import app.ui.SolutionScreen;

import com.melvaza.churchos.domain.model.SolutionDefinition;
import com.melvaza.churchos.ministry.model.EventMetaProposal;

import ministry.ui.MinistryScreens;

/**
 * One class serves three screens; variant selects which composable invoke calls, and each
 * constructor fixes its own variant.
 */
public final class ScreenContentLambda implements J6.e_2 {
    public final int variant;
    public final String title;
    public final String subtitle;
    public final int $$changed;
    public final J6.a_2 $callback;
    public final Object $extraContent;
    public final Object $primary;
    public final int $$default;
    /**
     * Holds the screen's first argument: an icon, a SolutionDefinition or a MinistryViewModel,
     * depending on variant.
     */
    public final Object target;

    public ScreenContentLambda(U0.f_2 icon, String title, String subtitle, J6.a_2 onClick, String badge, J6.a_2 content, int $changed, int $default) {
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
     * Fields are shared slots, so names don't match contents here: title holds activeChurchId and
     * subtitle holds navigatedFlows.
     */
    public ScreenContentLambda(SolutionDefinition solution, String activeChurchId, J6.a_2 onOpenSolution, String navigatedFlows, J6.c_2 onBookingComplete, D0.e_2 availableServices, int $changed, int $default) {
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
     * Here $primary holds the EventMetaProposal and $callback holds the J6.a_2 passed as "title".
     */
    public ScreenContentLambda(MinistryViewModel viewModel, String finalUnit, String duration, EventMetaProposal minute, J6.a_2 title, J6.c_2 people, int $changed, int $default) {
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

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                v0.o_2 $composer = (v0.o_2) p1;
                ((Number) p2).intValue();
                // Sets bit 0 of the stored $$changed before it goes through a0. p2 is unboxed but
                // its value is not used. $$default is passed as given.
                int $force = this.$$changed | 1;
                SolutionScreen.SolutionContent((SolutionDefinition) this.target, this.title, this.$callback, this.subtitle, (J6.c_2) this.$extraContent, (D0.e_2) this.$primary, $composer, v0.d_2.a0($force), this.$$default);
                return v6.E_2.a;
            }
            case 1: {
                v0.o_2 $composer = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force2 = this.$$changed | 1;
                ProfileScreenKt.ActionCard((U0.f_2) this.target, this.title, this.subtitle, this.$callback, (String) this.$extraContent, (J6.a_2) this.$primary, $composer, v0.d_2.a0($force2), this.$$default);
                return v6.E_2.a;
            }
            // Variant 2. Only the third constructor sets it, so any other value reaching here
            // would fail the MinistryViewModel cast.
            default: {
                v0.o_2 composer = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $changed = this.$$changed | 1;
                MinistryScreens.NewEventScreen((MinistryViewModel) this.target, this.title, this.subtitle, (EventMetaProposal) this.$primary, this.$callback, (J6.c_2) this.$extraContent, composer, v0.d_2.a0($changed), this.$$default);
                return v6.E_2.a;
            }
        }
    }
}
