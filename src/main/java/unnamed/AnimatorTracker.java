/*
 * Listens to animator lifecycle events. On start it adds the animator to the owner's
 * currentAnimators; on end it removes the animator from that list and from the shared animators
 * map.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorTracker extends AnimatorListenerAdapter {
    public final AnimatorHost owner;
    public final AnimatorMap animators;

    public AnimatorTracker(AnimatorHost owner, AnimatorMap animators) {
        this.owner = owner;
        this.animators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animators.remove(animation);
        owner.currentAnimators.remove(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.currentAnimators.add(animation);
    }
}
