package app.ui.callbacks;

/**
 * Told after the drawer's dark-mode row has saved and applied the new theme.
 */
public interface ThemeCallback {

    void onThemeChanged();

}
