/*
 * Runs SDK startup: a signature check, then a plugin list fetched over HTTP. On an io thread each
 * listed plugin file is located in the app's private "support_apk" directory, released from assets
 * and downloaded when missing or older than the listed version; only after all of them does the
 * emitter pass the list on. On the main thread each file Multidex does not report as installed
 * goes to PluginManager, then init is forwarded to the registered listeners, whose success marks
 * this instance initialized so later calls return at once.
 */
package com.torlelia.framework.listener;

import android.app.Activity;
import android.content.Context;

import com.torlelia.core.instant.virtualapk.PluginManager;
import com.torlelia.framework.HttpManager;
import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.core.GlobalActivityListener;
import com.torlelia.framework.core.IGameActivity;
import com.torlelia.framework.core.IHttp;
import com.torlelia.framework.core.IInit;
import com.torlelia.framework.http.PluginBean;
import com.torlelia.framework.multidex.Multidex;
import com.torlelia.framework.util.ApkSignerTools;
import com.torlelia.framework.util.ApkUtils;
import com.torlelia.framework.util.AssetsUtils;
import com.torlelia.framework.util.DownloadUtils;
import com.torlelia.library.rxandroid.schedulers.AndroidSchedulers;
import com.torlelia.library.rxjava.Observable;
import com.torlelia.library.rxjava.ObservableEmitter;
import com.torlelia.library.rxjava.ObservableOnSubscribe;
import com.torlelia.library.rxjava.annotations.NonNull;
import com.torlelia.library.rxjava.functions.Consumer;
import com.torlelia.library.rxjava.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class InitListener implements IInit {
    boolean isCheckSign = false;
    boolean mInitSuccess = false;

    @Override
    public void doInit(final Activity activity, final Callback<Integer> onSuccess, final Callback<Throwable> onError) {
        // The signature check runs only on the first doInit call of this instance, whether or not
        // init later succeeds.
        if (!isCheckSign) {
            isCheckSign = true;
            ApkSignerTools.checkApkGame91Sign(activity);
        }
        if (mInitSuccess) {
            onSuccess.call(0);
            return;
        }

        Observable.create(new ObservableOnSubscribe<PluginBean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<PluginBean> emitter) throws Exception {
                HttpManager.api().plugin(new IHttp.CallPlugin() {
                    @Override
                    public void onNext(PluginBean pluginBean) throws Exception {
                        // getPluginFile runs first for its name check: a name resolving outside
                        // the plugin directory throws here, before any asset is released or any
                        // download starts.
                        for (PluginBean.Plugin plugin : pluginBean.getData()) {
                            getPluginFile(activity, plugin.getName());
                            AssetsUtils.releaseFile(activity, "plugins/", plugin.getName());
                            loadPlugin(activity, plugin);
                        }
                        emitter.onNext(pluginBean);
                    }
                }, new IHttp.CallError() {
                    @Override
                    public void onNext(String error) throws Exception {
                        emitter.onError(new Throwable(error));
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PluginBean>() {
            @Override
            public void accept(PluginBean pluginBean) throws Exception {
                // Loading happens on the main thread after every download finished on io; a file
                // Multidex already reports as installed is skipped.
                for (PluginBean.Plugin plugin : pluginBean.getData()) {
                    File file = getPluginFile(activity, plugin.getName());
                    if (!Multidex.isInstalled(activity, file)) {
                        PluginManager.getInstance().loadPlugin(file);
                    }
                }
                for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
                    if (!gameActivity.onlyActivityEvent()) {
                        // Every listener that reports success sets mInitSuccess and calls
                        // onSuccess with 0; onError is passed through unchanged.
                        gameActivity.doInit(activity, new Callback<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                mInitSuccess = true;
                                onSuccess.call(0);
                            }
                        }, onError);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The HTTP error string wrapped in a Throwable, or an exception thrown inside
                // subscribe, arrives here; it is printed and then handed to onError.
                throwable.printStackTrace();
                onError.call(throwable);
            }
        });
    }

    /**
     * Downloads unless a regular file exists whose version code is at least the listed version:
     * local 3 with listed 4 downloads, local 5 with listed 4 keeps the file; a missing file or a
     * directory at that path always downloads.
     */
    private void loadPlugin(Activity activity, PluginBean.Plugin plugin) throws Exception {
        boolean isSuccess = false;
        File file = getPluginFile(activity, plugin.getName());
        if (file.exists() && file.isFile()) {
            int apkVersionCode = ApkUtils.getApkVersionCode(file.getAbsolutePath(), activity);
            if (apkVersionCode >= plugin.getVersion()) {
                isSuccess = true;
            }
        }
        if (!isSuccess) {
            DownloadUtils.download(plugin.getDownload(), file);
        }
    }

    private static File getPluginFile(Activity activity, String name) throws IOException {
        File dir = activity.getDir("support_apk", Context.MODE_PRIVATE);
        File file = new File(dir.getAbsolutePath(), name);
        // The base ends with a separator so only paths strictly inside the directory pass: "../x"
        // resolves beside it and throws, and "." resolves to the directory itself, whose canonical
        // path lacks the separator, so it throws too.
        String base = dir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid plugin name: " + name);
        }
        return file;
    }
}
