package unnamed;

import com.zoho.backstage.room.entities.onair.ExhibitorEntity;

/** Model of the booth screen's binding: the exhibitor shown and the screen that shows it. */
public final class ExhibitorBindAction {
    public final BoothInfoCallbacks screen;
    public final ExhibitorEntity exhibitor;

    // BoothInfoActivity
    public ExhibitorBindAction(BoothInfoCallbacks screen, ExhibitorEntity exhibitor) {
        this.screen = screen;
        this.exhibitor = exhibitor;
    }
}
