/*
 * Declares Retrofit calls for three form-encoded POST endpoints: fetching a notice for an app
 * bundle, reporting current ad state, and reporting a single ad record. Its ApiHost annotation
 * supplies separate test, pre and release base URLs for the relative paths. Each method returns a
 * Call that does nothing until the caller executes or enqueues it.
 */
package app.net.ad;

import app.net.http.annotation.ApiHost;
import app.ad.model.NoticeText;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@ApiHost(
    testUrl = "http://test.api.example/",
    preUrl = "https://pre.api.example/",
    releaseUrl = "https://api.example/"
)
public interface AdReportApi {

    @FormUrlEncoded
    @POST("common/notice")
    Call<NoticeText> fetchNotice(@Field("bundle") String bundle);

    /**
     * All six values are sent as strings, exactly as the caller passes them.
     */
    @FormUrlEncoded
    @POST("common/curStat")
    Call<String> reportCurStat(
            @Field("uploadType") String uploadType,
            @Field("cur_aid") String curAid,
            @Field("cur_cache") String curCache,
            @Field("cur_loaded") String curLoaded,
            @Field("ib") String ib,
            @Field("bundle") String bundle
    );

    /**
     * Its form keys mostly match the event_action columns, but desc, trigger and h5Url differ from
     * them. adDisplayType is sent as an int, and time is not sent at all.
     */
    @FormUrlEncoded
    @POST("common/adReport")
    Call<String> reportAd(
            @Field("adKey") String adKey,
            @Field("source") String source,
            @Field("siteSet") String siteSet,
            @Field("trigger") String trigger,
            @Field("type") String type,
            @Field("bundle") String bundle,
            @Field("adDisplayType") int adDisplayType,
            @Field("desc") String desc,
            @Field("material") String material,
            @Field("scheme") String scheme,
            @Field("downloadUrl") String downloadUrl,
            @Field("h5Url") String h5Url,
            @Field("adAppName") String adAppName,
            @Field("adAppBundle") String adAppBundle,
            @Field("adAppVersion") String adAppVersion,
            @Field("adAppCompany") String adAppCompany,
            @Field("uuid") String uuid
    );
}
