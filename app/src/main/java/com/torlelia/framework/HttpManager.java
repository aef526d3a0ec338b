/*
 * Fetches the plugin list from the server set in the manifest and passes it, parsed into a
 * PluginBean, to a callback. The one IHttp instance in sApi is shared through api(). Its plugin
 * call reads the address, sends the request, reads the body with read, and disconnects on every
 * path. GameSystems must already hold the application, which NineApplication.onCreate stores.
 */
package com.torlelia.framework;

import com.torlelia.framework.core.IHttp;
import com.torlelia.framework.http.PluginBean;
import com.torlelia.framework.impl.GameSystems;
import com.torlelia.framework.util.DeviceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the plugin server named by the manifest setting "pluginServer".
 */
public class HttpManager {
    private static final IHttp sApi = new IHttp() {
        @Override
        public void plugin(CallPlugin onNext, CallError onError) throws Exception {
            // A missing setting comes back as an empty string, which URL rejects with
            // MalformedURLException thrown out of plugin.
            String address = DeviceUtils.getString(GameSystems.getApplication(), "pluginServer");
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                // A non-200 status goes to onError, e.g. "HTTP 404 Not Found", and onNext is not
                // called.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    onError.onNext("HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                    return;
                }
                // Expects an object whose "data" array holds objects with a string name, an int
                // version and a string download; any other shape throws JSONException out of
                // plugin rather than reaching onError.
                JSONArray data = new JSONObject(read(connection.getInputStream())).getJSONArray("data");
                PluginBean pluginBean = new PluginBean();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject plugin = data.getJSONObject(i);
                    pluginBean.getData().add(new PluginBean.Plugin(plugin.getString("name"), plugin.getInt("version"), plugin.getString("download")));
                }
                onNext.onNext(pluginBean);
            } finally {
                connection.disconnect();
            }
        }
    };

    public static IHttp api() {
        return sApi;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until read returns -1, then decodes the whole body as UTF-8.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
