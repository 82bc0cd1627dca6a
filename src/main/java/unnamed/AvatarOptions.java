package unnamed;

/** Which photo options the camera dialog offers: viewing the avatar, and removing an uploaded photo. */
public final class AvatarOptions {
    public final boolean canView;
    public final boolean canRemove;

    // ProfileEditActivity
    public AvatarOptions(boolean canView, boolean canRemove) {
        this.canView = canView;
        this.canRemove = canRemove;
    }
}
