/*
 * Singleton that builds one Retrofit YiLianTiRxJavaTestService over an HTTPS-only OkHttp client
 * with a fixed cipher-suite list, then supplies it to the inherited delegating methods. The static
 * initializer creates the service at class initialization, and getPayService() recreates it only
 * if the field is null. This client is separate from the one in JktyRxJavaApiImpl, even though
 * both use the same base URL.
 */
package com.uh.hospital.data.remote.rx.yilianti;

import com.uh.hospital.net.util.NetRequestUtil;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class YiLianTiRxJavaTestApiImpl extends YiLianTiAbsRxJavaTestApi{
    /**
     * Static and shared by every caller; assigned by initPayService().
     */
    private static YiLianTiRxJavaTestService payService;
    /**
     * Set on the first getInstance() call.
     */
    private static YiLianTiRxJavaTestApiImpl instance;


    /**
     * Private, so getInstance() is the only way to get an object.
     */
    private YiLianTiRxJavaTestApiImpl(){

    }

    static{
        //准备工作
        initPayService();
    }

    /**
     * Forward-secret ECDHE suites are offered first, with the two static-RSA suites kept last;
     * servers supporting none of these suites fail the handshake.
     */
    private static void initPayService(){
        // COMPATIBLE_TLS supplies the allowed TLS versions, while cipherSuites replaces its suite
        // list with only these six.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256)
                .build();
        // REQUEST_TIMEOUT of 20 in SECONDS gives 20-second connect, read and write limits. A list
        // holding only the TLS spec leaves no CLEARTEXT spec, so plain http URLs are refused.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIMEOUT,TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT,TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT,TimeUnit.SECONDS)
                .connectionSpecs(Collections.singletonList(spec))
                .build();
        // Scalars comes before Gson, so String bodies are returned raw. The trailing '/' on the
        // base URL makes paths such as doctor/mtc/uindex resolve beneath Agent_Doctor/.
        payService = new Retrofit.Builder()
                .baseUrl("https://api.hospital.example/Agent_Doctor/")
                .client(NetRequestUtil.serverClient(client))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(YiLianTiRxJavaTestService.class);
    }

    /**
     * Creates the object on first call and returns it on every later call.
     */
    public static YiLianTiRxJavaTestApiImpl getInstance(){
        if (instance==null) instance=new YiLianTiRxJavaTestApiImpl();
        return instance;
    }

    @Override
    protected YiLianTiRxJavaTestService getPayService() {
        // Recreates the service if the field is null, so this method never returns null.
        if (payService==null) initPayService();
        return payService;
    }
}
