/*
 * Singleton that builds one Retrofit JktyRxJavaService over an OkHttp client restricted to HTTPS
 * with a fixed cipher-suite list, then serves it to the inherited delegating methods. The static
 * initializer builds the service as soon as the class is initialized. getJktyService() rebuilds it
 * only if the static field is still null. Every instance shares that single static service.
 */
package com.uh.hospital.data.remote.rx.jkty;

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

public class JktyRxJavaApiImpl extends JktyAbsRxJavaApi {


    /**
     * Static, so every caller shares one Retrofit service and its connection pool; it is assigned
     * by initJktyService().
     */
    private static JktyRxJavaService jktyService;
    /**
     * Created lazily by getInstance().
     */
    private static JktyRxJavaApiImpl instance;


    /**
     * Private, so getInstance() is the only way to get an object.
     */
    private JktyRxJavaApiImpl() {

    }

    static {
        //准备工作
        initJktyService();
    }

    /**
     * Allows only the listed cipher suites, preferring TLS 1.3 and ECDHE GCM suites, with the two
     * RSA AES-128-CBC suites kept last; a server offering none of them fails the TLS handshake.
     */
    private static void initJktyService() {
        //开启TLS
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .cipherSuites(CipherSuite.TLS_AES_128_GCM_SHA256, CipherSuite.TLS_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256)
                .build();
        // With REQUEST_TIMEOUT of 20 and SECONDS, each of connect, read and write gets a 20-second
        // limit. Because the spec list holds only this TLS spec and no CLEARTEXT spec, OkHttp
        // refuses plain http URLs.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .connectionSpecs(Collections.singletonList(spec))
                .build();
        // The scalars converter is registered before Gson, and Retrofit uses the first factory
        // that accepts the type, so Observable<String> bodies arrive as raw text instead of being
        // parsed as JSON. The base URL ends in '/', so each relative endpoint path is appended
        // after Agent_Doctor/.
        jktyService = new Retrofit.Builder()
                .baseUrl("https://api.hospital.example/Agent_Doctor/")
                .client(NetRequestUtil.serverClient(okHttpClient))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(JktyRxJavaService.class);
    }

    /**
     * First call creates the object; later calls return that same object.
     */
    public static JktyRxJavaApiImpl getInstance() {
        if (instance == null)
            instance = new JktyRxJavaApiImpl();
        return instance;
    }

    @Override
    protected JktyRxJavaService getJktyService() {
        // Rebuilds the service when the field is null, so callers never receive null from this
        // method.
        if (jktyService == null)
            initJktyService();
        return jktyService;
    }
}
