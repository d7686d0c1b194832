package com.toolkit.listener;

import app.ui.callbacks.ThemeCallback;

/**
 * The drawer panel's ThemeCallback. The default does nothing; MainActivity's instance restyles
 * its screen.
 */
public interface PanelCallback extends ThemeCallback {

    @Override
    default void onThemeChanged() {
    }

}
