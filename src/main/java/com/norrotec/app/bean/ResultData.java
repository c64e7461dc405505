package com.norrotec.app.bean;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

public class ResultData {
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
    private Object data = null;
    private String msg = null;
    private TypeReference<Object> typeReference = null;
    /**
     * 解析JsonObject
     */
    public ResultData(String msg, TypeReference typeReference) {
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

    public Object getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    private void getResult() {

        JSONObject jsonObject = JSONObject.parseObject(msg);

        flag = jsonObject.getString("status");
        message = jsonObject.getString("message");
        // getInteger returns a boxed Integer. A missing "total" or "count" unboxes null and throws
        // NullPointerException.
        total = jsonObject.getInteger("total");
        count = jsonObject.getInteger("count");
        // "rows" is converted to whatever type typeReference describes. The cast from the raw type
        // is unchecked.
        data = JSON.parseObject(jsonObject.getString("rows"), typeReference);
    }

}
