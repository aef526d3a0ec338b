package com.torlelia.framework.callback;

import com.privozo.zombies.Role;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A Role as the game reports it to the channel: 5 created, 1 entered a server, 2 updated.
 */
public class RoleInfo extends Role {
    private int dataType;
    private String cpUid;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getCpUid() {
        return cpUid;
    }

    public void setCpUid(String cpUid) {
        this.cpUid = cpUid;
    }

    public void setCreateRoleTime(long time) {
        setCreateRoleTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time)), time);
    }
}
