/*
 * Holds two duration values and two cubic Bezier easing curves, all set once when the class first
 * initializes and shared through static fields.
 */
package app.finance.ui2;

import androidx.compose.animation.core.CubicBezierEasing;

import app.ui.theme.ColorTokens;

public abstract class AnimationConstants {

   public static final long fastDuration;
   public static final long slowDuration;
   public static final CubicBezierEasing easeInCurve;
   public static final CubicBezierEasing easeOutCurve;

   static {
      fastDuration = ColorTokens.warningColor;
      slowDuration = ColorTokens.criticalColor;
      // The end control point here matches easeOutCurve's, but the start control point sits at the
      // origin, so only the approach to the end is eased.
      easeInCurve = new CubicBezierEasing(0.0F, 0.0F, 0.58F, 1.0F);
      easeOutCurve = new CubicBezierEasing(0.42F, 0.0F, 0.58F, 1.0F);
   }
}
