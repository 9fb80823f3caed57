package com.tormeren.gameshell.net;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.net.api.annotation.ApiHost;

import OooOO0o.o0O0O00.OooO0OO;
import OooOO0o.o0O0O00.OooO_2;
import OooOO0o.o0O0O00.o000oOoO;

/**
 * One base URL for each environment; every endpoint below is resolved against whichever host is
 * chosen.
 */
@ApiHost(
    preUrl = "https://pre.report-service.example/",
    releaseUrl = "https://release.report-service.example/",
    testUrl = "http://test.report-service.example/"
)
public interface ReportApi {
    /**
     * Suspending call that sends the timestamp together with the data_n payload; the result
     * carries no value.
     */
    @OooO_2
    @o000oOoO("dassp/spoediv")
    Object reportSpoeDiv(@OooO0OO("timestamp") long timestamp,
                         @OooO0OO("data_n") String data_n,
                         Continuation<? super Unit> continuation);

    /**
     * Same parameters as reportSpoeDiv and differs only in the endpoint path.
     */
    @OooO_2
    @o000oOoO("dassp/deinfo")
    Object reportDeviceInfo(@OooO0OO("timestamp") long timestamp,
                            @OooO0OO("data_n") String data_n,
                            Continuation<? super Unit> continuation);
}
