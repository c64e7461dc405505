/*
 * Feeds ResultData raw JSON strings and a fastjson TypeReference and checks what its getters
 * return, once for a full reply whose rows become a typed list and once for an error reply that
 * has only status and message.
 */
package com.norrotec.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.wshop.bean.Version;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ResultData's parsing of the server's envelope {status, message, total, count, rows}. */
@RunWith(RobolectricTestRunner.class)
public class ResultDataTest {

    @Test
    public void readsStatusMessageTotalCountAndRowsIntoTheGivenType() {
        // The TypeReference tells ResultData what type rows become; here each row object turns
        // into a Version.
        ResultData<List<Version>> r = new ResultData<>("{\"status\":0,\"message\":\"ok\",\"total\":12,\"count\":2,"
                + "\"rows\":[{\"verCode\":\"1.1\",\"updateType\":1},{\"verCode\":\"1.0\"}]}", new TypeReference<List<Version>>() {
        });
        // A numeric status of 0 comes back from getFlag as the string "0".
        assertEquals("0", r.getFlag());
        assertEquals("ok", r.getMessage());
        assertEquals(12, r.getTotal());
        assertEquals(2, r.getCount());
        assertEquals(2, r.getData().size());
        assertEquals("1.1", r.getData().get(0).getVerCode());
        // The second row has no updateType; only the first row's value 1 is checked.
        assertEquals(1, r.getData().get(0).getUpdateType());
    }

    @Test
    public void anErrorReplyWithoutTotalCountOrRowsReadsAsZeroAndNull() {
        // Here status is already a string, and getFlag gives the same "1" either way.
        ResultData<String> r = new ResultData<>("{\"status\":\"1\",\"message\":\"验证码错误\"}", new TypeReference<String>() {
        });
        assertEquals("1", r.getFlag());
        assertEquals("验证码错误", r.getMessage());
        // Missing total and count read as 0, and missing rows read as null rather than an empty
        // value.
        assertEquals(0, r.getTotal());
        assertEquals(0, r.getCount());
        assertNull(r.getData());
    }
}
