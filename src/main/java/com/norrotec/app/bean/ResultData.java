/*
 * Wraps a JSON reply string: the constructor parses it at once with fastjson, copying status,
 * message, total and count, and converts "rows" to the type the TypeReference describes. Callers
 * then read the outcome only through the getters.
 */
package com.norrotec.app.bean;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

public class ResultData<T> {
    private Context context;
    public static final String SUCCESS = "0";
    public static final String FAILURE = "1";
    public static final String DATA_EXIST = "00105";
    public static final String LONGING = "-10";
    private String code = "";
    private String flag = "";
    private String message = "";
    private int total = 0;
    private int count = 0;
    private T data = null;
    private String msg = null;
    private TypeReference<T> typeReference = null;
    /**
     * 解析JsonObject
     */
    public ResultData(String msg, TypeReference<T> typeReference) {
        // Parsing runs inside the constructor, so a reply fastjson cannot parse makes construction
        // throw.
        this.msg = msg;
        this.typeReference = typeReference;
        getResult();
    }

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    private void getResult() {

        JSONObject jsonObject = JSONObject.parseObject(msg);

        // The reply's "status" is what getFlag returns; a missing "status" or "message" key
        // replaces the "" default with null.
        flag = jsonObject.getString("status");
        message = jsonObject.getString("message");
        // A reply without "total" or "count" (an error reply) reads them as 0.
        total = jsonObject.getIntValue("total");
        count = jsonObject.getIntValue("count");
        // "rows" is converted to whatever type typeReference describes.
        data = JSON.parseObject(jsonObject.getString("rows"), typeReference);
    }

}
