/*
 * Checks the gate b_2.a under Robolectric. It is called with a FragmentActivity and a callback
 * that counts its runs, and answer() replies to the permission request the activity last made,
 * after checking that READ_MEDIA_VIDEO was asked for. A denial leaves the count at 0, and a grant
 * raises it to 1. Once the permission is held, a third call runs the callback at once.
 */
package b.e.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The gate before video work: it asks for the video permission and calls back only once granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGateTest {
    /**
     * The count of callback runs, checked after each opening of the gate.
     */
    private final int[] calls = {0};

    private void openGate(FragmentActivity activity) {
        b_2.a(activity, activity.getSupportFragmentManager(), null, true, null, confirmed -> calls[0]++);
    }

    private void answer(FragmentActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, request.requestedPermissions[0]);
        // The result goes straight to the activity's onRequestPermissionsResult, and idling lets
        // any posted callback run.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksFirstAndCallsBackOnlyWhenGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        openGate(activity);
        assertEquals(0, calls[0]);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(0, calls[0]);

        openGate(activity);
        // The shadow's permission state is granted too, so it agrees with the granted result
        // passed next.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, calls[0]);

        // Granted already: no request, the callback runs at once.
        openGate(activity);
        assertEquals(2, calls[0]);
    }
}
