// Stand-in for KenBurnsView (com.flaviofaria:kenburnsview, not served): a plain ImageView that shows its image
// without the pan-and-zoom animation; it keeps the transition generator and whether it is paused.
package com.flaviofaria.kenburnsview;

import android.content.Context;
import android.widget.ImageView;

public class KenBurnsView extends ImageView {
    private RandomTransitionGenerator transitionGenerator;
    private boolean paused;

    public KenBurnsView(Context context) {
        super(context);
    }

    public void setTransitionGenerator(RandomTransitionGenerator generator) {
        transitionGenerator = generator;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
