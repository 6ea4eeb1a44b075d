package app.post.ui;

import app.ui.theme.ThemeColors;

import com.melvaza.churchos.one.model.OnePost;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.finance.ui4.R7_2;

import r0.k5_2;

import androidx.compose.runtime.Composer;

public final class AuthorLabel implements Function2 {
    public final int variant;
    public final OnePost post;

    public AuthorLabel(OnePost post, int variant) {
        this.variant = variant;
        this.post = post;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // The composer is consulted only when the low two bits of the second argument
                    // equal 2, for example 6 but not 7 (7 gives 3). Otherwise the text is always
                    // emitted.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                        composer.Q();
                    } else {
                        // The author's name is the single format argument, so a post must have a
                        // non-null author here. The trailing 131066 is passed as given.
                        k5_2.b(R7_2.c(2131690796, new Object[]{post.getAuthor().getName()}, composer), null, ThemeColors.mutedTextColor(composer), 0L,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                        composer.Q();
                    } else {
                        k5_2.b(R7_2.c(2131690796, new Object[]{post.getAuthor().getName()}, composer), null, ThemeColors.mutedTextColor(composer), 0L,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
