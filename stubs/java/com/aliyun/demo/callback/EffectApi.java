/* Stand-in for Aliyun's effect server client (com.aliyun.demo.callback.EffectApi), not served: asks the app's
 * server for the online paster, MV and resource lists and answers on the main thread. */
package com.aliyun.demo.callback;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.struct.form.IMVForm;
import com.aliyun.struct.form.ResourceForm;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EffectApi {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void requestPasterList(String signature, String packageName, Callback<List<ResourceForm>> callback) {
        request("paster", signature, packageName, 2, new TypeToken<List<ResourceForm>>() { }.getType(), callback);
    }

    public void requestMvList(String signature, String packageName, Callback<List<IMVForm>> callback) {
        request("mv", signature, packageName, 3, new TypeToken<List<IMVForm>>() { }.getType(), callback);
    }

    public void requestResourceList(int type, String token, String packageName, Callback<List<ResourceForm>> callback) {
        request("resource", token, packageName, type, new TypeToken<List<ResourceForm>>() { }.getType(), callback);
    }

    private <T> void request(String op, String signature, String packageName, int type, Type listType, Callback<T> callback) {
        HttpUrl url = HttpUrl.get(System.getProperty("jrsp.baseUrl", "http://app.example/") + "index.php").newBuilder()
                .addQueryParameter("tp", "api/effect").addQueryParameter("op", op)
                .addQueryParameter("type", String.valueOf(type)).addQueryParameter("signature", signature)
                .addQueryParameter("package", packageName).build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    if (!"1".equals(answer.get("status").getAsString())) {
                        throw new IOException(answer.get("msg").getAsString());
                    }
                    T list = new Gson().fromJson(answer.get("data"), listType);
                    handler.post(() -> callback.onSuccess(list));
                } catch (Exception e) {
                    handler.post(() -> callback.onFailure(e));
                }
            }
        });
    }
}
