/*
 * Declares two Retrofit form-encoded POST endpoints, each sending a timestamp and a data_n string
 * and returning through a Kotlin Continuation, as suspend functions appear from Java; the ApiHost
 * annotation supplies separate pre, release and test base addresses.
 */
package com.tormeren.gameshell.net;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.net.http.annotation.ApiHost;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@ApiHost(
    preUrl = "https://pre.report-service.example/",
    releaseUrl = "https://release.report-service.example/",
    testUrl = "http://test.report-service.example/"
)
public interface ReportApi {
    @FormUrlEncoded
    @POST("dassp/spoediv")
    Object reportSpoeDiv(@Field("timestamp") long timestamp,
                         @Field("data_n") String data_n,
                         Continuation<? super Unit> continuation);

    @FormUrlEncoded
    @POST("dassp/deinfo")
    Object reportDeviceInfo(@Field("timestamp") long timestamp,
                            @Field("data_n") String data_n,
                            Continuation<? super Unit> continuation);
}
