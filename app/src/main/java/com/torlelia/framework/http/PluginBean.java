/*
 * HttpManager fills this with one Plugin per element of the response's data array, in response
 * order. getData returns the live list, so callers can add or remove entries. Each Plugin holds a
 * name, an int version and a download address, none of which can change after construction.
 */
package com.torlelia.framework.http;

import java.util.ArrayList;
import java.util.List;

/**
 * The plugin list that the plugin server answers.
 */
public class PluginBean {
    private final List<Plugin> data = new ArrayList<>();

    public List<Plugin> getData() {
        return data;
    }

    public static class Plugin {
        private final String name;
        private final int version;
        private final String download;

        public Plugin(String name, int version, String download) {
            this.name = name;
            this.version = version;
            this.download = download;
        }

        public String getName() {
            return name;
        }

        public int getVersion() {
            return version;
        }

        public String getDownload() {
            return download;
        }
    }
}
