package com.network.http.client;

import app.net.http.annotation.ApiHost;
import base.module.common.config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates Retrofit services. The base URL is setting api_host when set, else the service's
 * {@link ApiHost} url for setting api_env: "test", "pre" or, for any other value, release.
 */
public final class ApiFactory {

    private ApiFactory() {}

    public static <T> T create(Class<T> service) {
        // api_host overrides api_env, so a test can point every service at a local server.
        String baseUrl = AppConfig.INSTANCE.getValue("api_host");
        if (baseUrl == null) {
            // When api_host is unset, the service must carry ApiHost; otherwise host is null.
            ApiHost host = service.getAnnotation(ApiHost.class);
            String env = AppConfig.INSTANCE.getValue("api_env");
            // An unset or unknown env, e.g. "prod", selects releaseUrl.
            baseUrl = "test".equals(env) ? host.testUrl() : "pre".equals(env) ? host.preUrl() : host.releaseUrl();
        }
        // A new Retrofit is built per call. The base URL must end in '/', or Retrofit throws.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
