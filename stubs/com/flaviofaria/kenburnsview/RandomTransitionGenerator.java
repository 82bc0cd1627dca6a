// Stand-in for KenBurnsView's RandomTransitionGenerator (com.flaviofaria:kenburnsview, not served): it holds the
// transition duration and interpolator that the stand-in KenBurnsView does not animate with.
package com.flaviofaria.kenburnsview;

import android.view.animation.Interpolator;

public class RandomTransitionGenerator {
    public final long transitionDuration;
    public final Interpolator transitionInterpolator;

    public RandomTransitionGenerator(long transitionDuration, Interpolator transitionInterpolator) {
        this.transitionDuration = transitionDuration;
        this.transitionInterpolator = transitionInterpolator;
    }
}
