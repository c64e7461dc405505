/*
 * Builds one HTTP request with the xUtils library and reports its outcome to an Android Handler. A
 * caller creates an instance with a Context and Handler, then chains setters to choose the URL
 * path, method and message codes. It adds JSON fields, query parameters or files, then calls
 * getData or upload to send. The host is read from a stored preference at construction unless
 * setServletHost replaces it. Each response posts a Message: the SUCCESS code with the response
 * text, or the FAILURE code with the obj fields after a Toast shows the error.
 */
package com.norrotec.app.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.norrotec.app.app.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UrlRequestUtil {

    /**
     * getData matches these strings with equals, so the text passed to setMethod must match
     * exactly; the several aliases all hold "POST".
     */
    public static String POST = "POST";
    public static String METHOD = POST;
    public static String METHOD_POST = POST;
    public static String DEFAULT_METHOD = POST;
    public static String REQUEST_METHOD = POST;
    public static String HTTP_METHOD = POST;
    public static String GET = "GET";
    public static String METHOD_GET = GET;
    public static String PUT = "PUT";
    public static String DELETE = "DELETE";

    /**
     * Left empty, this matches none of POST, PUT or GET in getData, so the request falls to the
     * last branch and goes out as DELETE. It must not be null, or the equals calls in getData
     * throw.
     */
    private String method = "";

    private Boolean addHeadFlag = true;
    private static final String HOST = "http://203.0.113.10:15555";
    private String servletHost;

    private String serletUrlPattern = "";

    /**
     * These become Message.what on the Handler, so a caller running several requests on one
     * Handler can give each its own pair through setSUCCESS and setFAILURE.
     */
    private int SUCCESS = 500000;
    private int FAILURE = 500001;

    /**
     * Sent nested as {"obj": {...}, "page": {...}} in the JSON body by getData; on error the obj
     * fields are what the Handler receives.
     */
    private JSONObject obj = new JSONObject();
    private JSONObject page = new JSONObject();
    /**
     * Insertion order is kept on the query string, and adding the same name twice keeps only the
     * later value.
     */
    private Map<String, String> param = new LinkedHashMap<>();
    private Context context;
    private Handler handler;
    /**
     * Read only by upload; getData ignores it.
     */
    private List<File> listFile = new ArrayList<>();

    public UrlRequestUtil(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Read once here, so a change to the preference affects only instances created afterwards.
        this.servletHost = getHost(context);
    }

    /**
     * The server host: the "servlet_host" preference (e.g. a local stand-in) if set, else HOST.
     */
    public static String getHost(Context context) {
        return SharePreConfig.getStrConfig(context, "servlet_host", HOST);
    }

    public UrlRequestUtil setServletHost(String servletHost) {
        this.servletHost = servletHost;
        return this;
    }

    public UrlRequestUtil setSerletUrlPattern(String serletUrlPattern) {
        this.serletUrlPattern = serletUrlPattern;
        return this;
    }

    public UrlRequestUtil addObj(String key, String value) {
        try {
            // A JSONException, such as for a null key, is only printed; the field is skipped and
            // the chain goes on.
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public UrlRequestUtil addObj(String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public UrlRequestUtil addPage(String key, String value) {
        try {
            page.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


    public UrlRequestUtil addFile(File file) {
        // Null files are dropped, so upload never adds an empty part.
        if (file != null) {
            this.listFile.add(file);
        }

        return this;
    }

    /**
     * Sends only the files, each as a multipart part named "file"; obj, page and the query
     * parameters are not included.
     */
    public void upload() {
        RequestParams params = new RequestParams(this.servletHost + this.serletUrlPattern);
        for (int i = 0; i < listFile.size(); i++) {
            params.addBodyParameter("file", listFile.get(i));
        }
        params.setMultipart(true);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cancelledException) {
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                // Uses the application context, so the Toast does not depend on the caller's
                // Context still being shown.
                Toast.makeText(MyApplication.getInstance(), "" + error.toString(), Toast.LENGTH_LONG).show();
                getHandler().obtainMessage(FAILURE, obj).sendToTarget();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                // The raw response string is passed on unparsed; the Handler's code must decode
                // it.
                getHandler().obtainMessage(SUCCESS, result).sendToTarget();
            }

        });
    }

    /**
     * For example, addObj("id","7") and addPage("no","1") give the body
     * {"obj":{"id":"7"},"page":{"no":"1"}}; with GET set, the query string also gains id=7 and
     * no=1 after any addParam entries.
     */
    public void getData() {
        JSONObject data = new JSONObject();
        try {
            data.put("obj", obj);
            data.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(this.servletHost + this.serletUrlPattern);
        params.setAsJsonContent(true);
        params.setBodyContent(data.toString());
        for (Map.Entry<String, String> entry : param.entrySet()) {
            params.addQueryStringParameter(entry.getKey(), entry.getValue());
        }
        if (method.equals(GET)) {
            // A GET carries no body, so the fields of obj and page go on the query string.
            for (JSONObject json : new JSONObject[]{obj, page}) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // String.valueOf turns a nested JSONObject or array into its JSON text, and
                    // opt never throws for a key just read from keys().
                    params.addQueryStringParameter(key, String.valueOf(json.opt(key)));
                }
            }
        }
        // Exactly one of the three branches runs, and each sends the same SUCCESS or FAILURE
        // message, so the Handler sees a single reply per call.
        if (method.equals(POST)) {
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException cancelledException) {
                }

                @Override
                public void onError(Throwable error, boolean isOnCallback) {
                    Toast.makeText(MyApplication.getInstance(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    getHandler().obtainMessage(FAILURE, obj).sendToTarget();
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    getHandler().obtainMessage(SUCCESS, result).sendToTarget();
                }

            });
        } else if (method.equals(PUT)) {
            x.http().request(HttpMethod.PUT, params, new org.xutils.common.Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException cancelledException) {
                }

                @Override
                public void onError(Throwable error, boolean isOnCallback) {
                    Toast.makeText(MyApplication.getInstance(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    getHandler().obtainMessage(FAILURE, obj).sendToTarget();
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    getHandler().obtainMessage(SUCCESS, result).sendToTarget();
                }

            });
        } else {
            // Any method other than POST, PUT or GET is sent as DELETE
            x.http().request(method.equals(GET) ? HttpMethod.GET : HttpMethod.DELETE, params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onError(Throwable error, boolean isOnCallback) {
                    Toast.makeText(MyApplication.getInstance(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    getHandler().obtainMessage(FAILURE, obj).sendToTarget();
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    // The last branch serves both GET and DELETE with the same callbacks, so the
                    // Handler cannot tell from the code which method ran.
                    getHandler().obtainMessage(SUCCESS, result).sendToTarget();
                }

                @Override
                public void onCancelled(CancelledException cancelledException) {
                }
            });
        }
    }

    /**
     * Callbacks fetch the Handler through here, so messages are delivered on the thread of that
     * Handler's Looper.
     */
    public Handler getHandler() {
        return handler;
    }

    public UrlRequestUtil setMethod(String method) {
        this.method = method;
        return this;
    }

    public UrlRequestUtil setAddHeadFlag(Boolean addHeadFlag) {
        this.addHeadFlag = addHeadFlag;
        return this;
    }

    public UrlRequestUtil setSUCCESS(int SUCCESS) {
        this.SUCCESS = SUCCESS;
        return this;
    }

    public UrlRequestUtil setFAILURE(int FAILURE) {
        this.FAILURE = FAILURE;
        return this;
    }

    // Sent as query-string parameters, beside the obj and page body
    public UrlRequestUtil addParam(String name, String value) {
        // A second value for the same name replaces the first, because the map keys on the name.
        param.put(name, value);
        return this;
    }
}
