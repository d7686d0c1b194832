package app.ui.callbacks;

/**
 * Told once a banner has loaded and its container is shown.
 */
public interface ShownCallback {

    void onShown();

}
