/*
 * Performs a blocking HTTP POST of AdUtils.getPostData(activity) to an endpoint whose URL is
 * Base64-decoded from a constant, reads the whole response as UTF-8 and parses it as JSON. The
 * result is then posted to the activity's UI thread. A parsed object leads to
 * AdUtils.onDevIdReceived with its devId string, and a missing devId leads to
 * AdUtils.onDevIdFailed. Any earlier failure (connecting, I/O or invalid JSON) leads to
 * AdUtils.showError with the connect error text. Because the request blocks, run() is meant to
 * execute off the UI thread.
 */
package ads;

import android.app.Activity;
import android.util.Base64;

import app.ui.ResourceIds;
import app.core.util.AdUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class DevIdFetcher implements Runnable {

    public final Activity activity;

    public DevIdFetcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Activity activity = this.activity;
        // Stays null unless every step through parsing succeeds; null is what selects the error
        // branch on the UI thread.
        JSONObject obj = null;
        String url_ = new String(Base64.decode("aHR0cHM6Ly9kZXNhLm1vYmkvYXBpL2dldF9kZXZfaWQ=", Base64.DEFAULT));
        try {
            URL url = new URL(url_);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Output must be enabled before getOutputStream so the form body can be written.
            connection.setDoOutput(true);
            // Limits only the connect phase to 10 000 ms.
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream os = connection.getOutputStream();
            // Concatenating with an empty string turns a null result into the text "null" instead
            // of throwing.
            String st = "" + AdUtils.getPostData(activity);
            os.write(st.getBytes());
            os.close();
            InputStream in_ = connection.getInputStream();
            char[] buffer = new char[1024];
            StringBuilder out = new StringBuilder();
            try {
                //try to read from the stream
                Reader in = new InputStreamReader(in_, "UTF-8");
                for (;;) {
                    // Reads chunks of up to 1024 chars until read returns -1 at end of stream.
                    int rsz = in.read(buffer, 0, buffer.length);
                    if (rsz < 0)
                        break;
                    out.append(buffer, 0, rsz);
                }
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // If reading failed midway, out holds only the partial text, and parsing it below can
            // throw, leaving obj null.
            String str = out.toString();
            in_.close();
            connection.disconnect();
            obj = new JSONObject(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied to a final local so the anonymous Runnable can capture it.
        final JSONObject finalObj = obj;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalObj != null) {
                    try {
                        // getString throws JSONException when devId is absent, which routes to
                        // onDevIdFailed rather than to the connect error.
                        AdUtils.onDevIdReceived(activity, finalObj.getString("devId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AdUtils.onDevIdFailed(activity);
                    }
                } else {
                    AdUtils.showError(activity, activity.getString(ResourceIds.error_connect));
                }
            }
        });
    }
}
