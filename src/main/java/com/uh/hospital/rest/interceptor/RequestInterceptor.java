/*
 * Adds the fixed head value and newtype=1 to each outgoing request before passing it down the
 * chain. Form-encoded requests have their body rebuilt. Either the existing "body" field, or a
 * JSON object built from the other form fields, goes through DecipherEncryptUtil.encrypt and is
 * sent as one "body" field beside head and newtype. All other requests keep their body and get
 * head and newtype appended as URL query parameters.
 */
package com.uh.hospital.rest.interceptor;

import com.john.testlog.MyLogger;
import com.uh.hospital.util.DecipherEncryptUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RequestInterceptor implements Interceptor {

    /**
     * Sent with every request; set once in the constructor.
     */
    private String head = null;

    public RequestInterceptor(String head) {
        this.head = head;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        MyLogger.showLogWithLineNum(5, request.url().url().toString());

        Request.Builder request_builder = request.newBuilder();
        //表单请求体：参数加密后放入body
        if (request.body() instanceof FormBody) {
            // A fresh builder replaces the original form, so only head, newtype and body reach the
            // server, and the original field names are not copied across.
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            formBodyBuilder.add("head", head);
            formBodyBuilder.add("newtype", "1");

            FormBody formBody = (FormBody) request.body();
            String body_param = "";
            JSONObject data_obj = new JSONObject();
            boolean isBody = false;
            try {
                // Fields are gathered in order until one named body appears; its value then wins
                // and the fields gathered so far are dropped. For example, a=1, body=X, c=3 sends
                // X, while a=1, c=3 sends {"a":"1","c":"3"}.
                for (int i = 0; i < formBody.size(); i++) {
                    if ("body".equals(formBody.name(i))) {
                        body_param = formBody.value(i);
                        isBody = true;
                        break;
                    } else {
                        data_obj.put(formBody.name(i), formBody.value(i));
                    }
                }
            } catch (Exception e) {
                // If JSONObject.put throws, the partial object is discarded and an empty object,
                // {}, is sent instead.
                data_obj = new JSONObject();
                isBody = false;
            }
            if (!isBody) {
                body_param = data_obj.toString();
            }
            MyLogger.showLogWithLineNum(5, "RequestParams = " + body_param);
            try {
                // If encrypt throws, no body field is added and the form carries only head and
                // newtype.
                formBodyBuilder.add("body", DecipherEncryptUtil.encrypt(body_param));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Keeps the original HTTP method while swapping in the rebuilt form.
            request_builder.method(request.method(), formBodyBuilder.build());
        } else {
            //其他请求：参数加在URL上
            HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
            httpUrlBuilder.addQueryParameter("head", head);
            httpUrlBuilder.addQueryParameter("newtype", "1");
            request_builder.url(httpUrlBuilder.build());
        }
        return chain.proceed(request_builder.build());
    }
}
