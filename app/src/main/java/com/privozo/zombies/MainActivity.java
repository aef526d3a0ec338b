/*
 * Bridges the game's Unity side and the NineGame SDK. Public methods such as login, pay and the
 * role reports take JSON strings, parse them and forward them to NineGame. SDK outcomes go back to
 * Unity as small JSON objects carrying an integer event code, sent through SendJsonToUnity.
 * onCreate schedules SDK initialization, and login does nothing until that initialization's
 * success callback has set mInitSuccess. Activity lifecycle and system callbacks are forwarded to
 * the NineGame singleton so the SDK sees the same events as the game.
 */
package com.privozo.zombies;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.torlelia.framework.NineGame;
import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.OrderInfo;
import com.torlelia.framework.callback.PayInfo;
import com.torlelia.framework.callback.RoleInfo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Written only by the doInit success callback and read by login; it stays false while
     * initialization is pending or after it has failed.
     */
    private boolean mInitSuccess = false;

    /**
     * Sends Unity a JSON object holding only event code 20000001.
     */
    private void exitByUnity() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", 20000001);
            SendJsonToUnity(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isInitSuccess() {
        return mInitSuccess;
    }

    /**
     * Schedules NineGame initialization after delayMillis. A failure whose message ends with the
     * HTTP 500 status line reposts this method with a 2000 ms delay, so repeated server errors
     * retry every two seconds with no count limit. Any other failure is shown once and not
     * retried.
     */
    private void postInit(long delayMillis) {
        // Posting to the main looper runs the SDK call and the later toasts on the UI thread,
        // whichever thread calls postInit.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NineGame.getInstance().doInit(MainActivity.this, new Callback<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Only this path sets the flag; the Integer result is ignored.
                        mInitSuccess = true;
                    }
                }, new Callback<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        String message = throwable.getMessage();
                        Log.d("Unity", "call: " + message);
                        // Matching on the message suffix means only errors whose text ends exactly
                        // with that status line trigger a retry.
                        if (message != null && message.endsWith("HTTP 500 Internal Server Error")) {
                            postInit(2000);
                        }
                        // The toast appears for every failure, including those that are being
                        // retried; one without a message shows the exception's class name.
                        Toast.makeText(getApplicationContext(), message != null ? message : throwable.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, delayMillis);
    }

    /**
     * Sends Unity a JSON object holding only event code 20000008.
     */
    private void showGameExit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", 20000008);
            SendJsonToUnity(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends Unity a JSON object holding only event code 20000003.
     */
    public void PaySuccess() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", 20000003);
            SendJsonToUnity(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * UnitySendMessage delivers the string to the AndroidJsonData method of the GameManager object
     * in the Unity scene. Every event-code report in this class passes through here.
     */
    void SendJsonToUnity(String _json) {
        UnityPlayer.UnitySendMessage("GameManager", "AndroidJsonData", _json);
    }

    /**
     * Targets the same object but its AndroidMessage method, for plain text rather than JSON.
     */
    void SendMessageToUnity(String _message) {
        UnityPlayer.UnitySendMessage("GameManager", "AndroidMessage", _message);
    }

    /**
     * Parses role JSON and submits it to NineGame with data type 5. enterServer and reportRoleData
     * build the same RoleInfo and differ only in data type (1 and 2). Every key read here is
     * required: a missing key or a non-numeric createTime throws JSONException, which is only
     * printed, so nothing is submitted.
     */
    public void createRole(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String roleID = jsonObject.getString("ucid");
            String level = jsonObject.getString("level");
            String name = jsonObject.getString("userName");
            String sid = jsonObject.getString("serverId");
            String sname = jsonObject.getString("serverName");
            String guild = jsonObject.getString("guildName");
            String vip = jsonObject.getString("vip");
            long createTime = jsonObject.getLong("createTime");

            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setDataType(5);
            roleInfo.setRoleID(roleID);
            // The user ID comes from the SDK's current user info, not from the JSON.
            roleInfo.setCpUid(NineGame.getInstance().getUserInfo().getUserId());
            roleInfo.setRoleName(name);
            // The level string gets the suffix 级 appended, so level "12" is submitted as "12级".
            roleInfo.setRoleLevel(level + "级");
            roleInfo.setVip(vip);
            roleInfo.setUnion(guild);
            roleInfo.setServerID(sid);
            roleInfo.setServerName(sname);
            // createTime is multiplied by 1000 before submission; for example, an input of 1500 is
            // sent as 1500000.
            roleInfo.setCreateRoleTime(createTime * 1000L);
            NineGame.getInstance().submitRoleInfo(roleInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void enterServer(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String roleID = jsonObject.getString("ucid");
            String level = jsonObject.getString("level");
            String name = jsonObject.getString("userName");
            String sid = jsonObject.getString("serverId");
            String sname = jsonObject.getString("serverName");
            String guild = jsonObject.getString("guildName");
            String vip = jsonObject.getString("vip");
            long createTime = jsonObject.getLong("createTime");

            RoleInfo roleInfo = new RoleInfo();
            // Data type 1; every other field is filled exactly as in createRole.
            roleInfo.setDataType(1);
            roleInfo.setRoleID(roleID);
            roleInfo.setCpUid(NineGame.getInstance().getUserInfo().getUserId());
            roleInfo.setRoleName(name);
            roleInfo.setRoleLevel(level + "级");
            roleInfo.setVip(vip);
            roleInfo.setUnion(guild);
            roleInfo.setServerID(sid);
            roleInfo.setServerName(sname);
            roleInfo.setCreateRoleTime(createTime * 1000L);
            NineGame.getInstance().submitRoleInfo(roleInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands exit handling to the SDK. Only the success callback acts: it finishes the activity and
     * then ends the whole process with System.exit(0). The failure callback does nothing, so the
     * game keeps running.
     */
    public void exit() {
        NineGame.getInstance().doExit(MainActivity.this,
                new Callback<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        finish();
                        System.exit(0);
                    }
                },
                new Callback<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }
        );
    }

    /**
     * Sends Unity a JSON object holding only event code 20000002.
     */
    public void exitPay() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", 20000002);
            SendJsonToUnity(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns silently until initialization has succeeded, so a login request that arrives before
     * doInit's success callback is dropped, not queued.
     */
    public void login() {
        if (isInitSuccess()) {
            NineGame.getInstance().doLogin(MainActivity.this,
                    new Callback<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // On success, Unity gets event 10000099 with ty 25, plus the SDK's
                                // user ID and token as openuid and token, read after the login
                                // callback fires.
                                jsonObject.put("event", 10000099);
                                jsonObject.put("ty", 25);
                                jsonObject.put("openuid", NineGame.getInstance().getUserInfo().getUserId());
                                jsonObject.put("token", NineGame.getInstance().getUserInfo().getToken());
                                SendJsonToUnity(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(getApplication(), "登录成功", Toast.LENGTH_SHORT).show();
                        }
                    },
                    new Callback<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(getApplication(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }
    }

    /**
     * Unity hears about logouts only through the callback registered in onCreate, not from this
     * method.
     */
    public void logout() {
        NineGame.getInstance().doLogout(MainActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each lifecycle or system override here calls super first and then passes the same
        // arguments, with this activity, to NineGame.
        super.onActivityResult(requestCode, resultCode, data);
        NineGame.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        NineGame.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NineGame.getInstance().onCreate(this);
        // Initialization is posted rather than run inline, so it starts only after onCreate has
        // returned, at least 50 ms later.
        postInit(50);

        // Whenever the SDK reports a logout, Unity receives event 20000010 through
        // switchAccountSuccess.
        NineGame.getInstance().setLogoutCallback(new Callback<Integer>() {
            @Override
            public void call(Integer integer) {
                switchAccountSuccess();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The order is reversed here: the SDK is torn down before the activity's own onDestroy
        // runs.
        NineGame.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NineGame.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NineGame.getInstance().onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NineGame.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        NineGame.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NineGame.getInstance().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        NineGame.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NineGame.getInstance().onStop(this);
    }

    /**
     * Maps the order JSON onto a PayInfo and starts an SDK payment. Keys a, c, d and e supply the
     * product ID, order ID, price and extension. A missing key aborts before doPay with only a
     * stack trace, so no payment flow starts.
     */
    public void pay(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String pid = jsonObject.getString("a");
            String orderID = jsonObject.getString("c");
            String pname = jsonObject.getString("productName");
            String des = jsonObject.getString("productDesc");
            String roleID = jsonObject.getString("ucid");
            String userName = jsonObject.getString("userName");
            String level = jsonObject.getString("level");
            String amount = jsonObject.getString("d");
            String sid = jsonObject.getString("serverId");
            String sname = jsonObject.getString("serverName");
            String vip = jsonObject.getString("vip");
            String extension = jsonObject.getString("e");

            // Logs the full raw payload, including order and role fields.
            Log.d("Unity", "payData:" + data);

            // The buy count is fixed at 1 and the coin text is a constant, so the price string
            // from d is the only amount that varies per order.
            PayInfo payInfo = new PayInfo()
                    .setOrderId(orderID)
                    .setProductId(pid)
                    .setProductName(pname)
                    .setProductDesc(des)
                    .setPrice(amount)
                    .setBuyNum(1)
                    .setCoinNum("100点卷")
                    .setServerID(sid)
                    .setServerName(sname)
                    .setRoleID(roleID)
                    .setRoleName(userName)
                    .setRoleLevel(level)
                    .setVip(vip)
                    .setNotifyUrl("")
                    .setExtension(extension);

            // Both outcomes are reported only as toasts; the OrderInfo result is not used.
            NineGame.getInstance().doPay(this, payInfo, new Callback<OrderInfo>() {
                @Override
                public void call(OrderInfo orderInfo) {
                    Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                }
            }, new Callback<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Toast.makeText(MainActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportRoleData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String roleID = jsonObject.getString("ucid");
            String level = jsonObject.getString("level");
            String name = jsonObject.getString("userName");
            String sid = jsonObject.getString("serverId");
            String sname = jsonObject.getString("serverName");
            String guild = jsonObject.getString("guildName");
            String vip = jsonObject.getString("vip");
            long createTime = jsonObject.getLong("createTime");

            RoleInfo roleInfo = new RoleInfo();
            // Data type 2; every other field is filled exactly as in createRole.
            roleInfo.setDataType(2);
            roleInfo.setRoleID(roleID);
            roleInfo.setCpUid(NineGame.getInstance().getUserInfo().getUserId());
            roleInfo.setRoleName(name);
            roleInfo.setRoleLevel(level + "级");
            roleInfo.setVip(vip);
            roleInfo.setUnion(guild);
            roleInfo.setServerID(sid);
            roleInfo.setServerName(sname);
            roleInfo.setCreateRoleTime(createTime * 1000L);
            NineGame.getInstance().submitRoleInfo(roleInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends Unity event code 20000010; the SDK logout callback registered in onCreate also runs
     * this.
     */
    public void switchAccountSuccess() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", 20000010);
            SendJsonToUnity(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
