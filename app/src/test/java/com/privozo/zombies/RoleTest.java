/*
 * Checks that a Role with only server id and name set prints nine labelled lines, with defaults
 * filling the rest.
 */
package com.privozo.zombies;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RoleTest {
    @Test
    public void printsNineLabelledFieldsWithDefaults() {
        assertEquals("大区:(s1)\n角色:hero()\n等级:\n资产:\n工会:暂无\nVIP等级:0\n创建时间:2011-05-22",
                new Role().setServerID("s1").setRoleName("hero").toString());
    }
}
