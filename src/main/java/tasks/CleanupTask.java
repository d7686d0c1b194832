/*
 * Runnable that calls both AdUtils.cleanUp overloads on the download item's path: first the
 * path-only one, then the one taking the owner's activity as a Context.
 */
package tasks;

import android.content.Context;

import app.ui.model.DownloadItem;
import app.core.util.AdUtils;

public class CleanupTask implements Runnable {
    public final CleanupOwner owner;
    public final DownloadItem item;

    public CleanupTask(CleanupOwner owner, DownloadItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        AdUtils.cleanUp(item.path);
        AdUtils.cleanUp((Context) owner.activity, item.path);
    }
}
