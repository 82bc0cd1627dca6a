package unnamed;

/** Opens a booth material's preview. */
public interface MaterialPreviewListener {
    // BoothInfoActivity
    void showMaterialPreview(String url, String videoUrl, String resorce);
}
