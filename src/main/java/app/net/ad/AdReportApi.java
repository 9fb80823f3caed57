package app.net.ad;

import app.net.http.annotation.ApiHost;
import app.ad.model.NoticeText;

import OooOO0o.OooO0o_2;
import OooOO0o.o0O0O00.OooO0OO;
import OooOO0o.o0O0O00.OooO_2;
import OooOO0o.o0O0O00.o000oOoO;

/**
 * One interface has three hosts, test, pre and release; the API host annotation decides which one
 * a request goes to.
 */
@ApiHost(
    testUrl = "http://test.api.example/",
    preUrl = "https://pre.api.example/",
    releaseUrl = "https://api.example/"
)
public interface AdReportApi {

    @OooO_2
    @o000oOoO("common/notice")
    OooO0o_2<NoticeText> fetchNotice(@OooO0OO("bundle") String bundle);

    @OooO_2
    @o000oOoO("common/curStat")
    OooO0o_2<String> reportCurStat(
            @OooO0OO("uploadType") String uploadType,
            @OooO0OO("cur_aid") String curAid,
            @OooO0OO("cur_cache") String curCache,
            @OooO0OO("cur_loaded") String curLoaded,
            @OooO0OO("ib") String ib,
            @OooO0OO("bundle") String bundle
    );

    /**
     * Some field names differ from the event_action columns: trigger, desc and h5Url against
     * reportAction, descAd and h5Local, so a stored row must be mapped by hand. adDisplayType is
     * an int here, while the store reads it back as a string.
     */
    @OooO_2
    @o000oOoO("common/adReport")
    OooO0o_2<String> reportAd(
            @OooO0OO("adKey") String adKey,
            @OooO0OO("source") String source,
            @OooO0OO("siteSet") String siteSet,
            @OooO0OO("trigger") String trigger,
            @OooO0OO("type") String type,
            @OooO0OO("bundle") String bundle,
            @OooO0OO("adDisplayType") int adDisplayType,
            @OooO0OO("desc") String desc,
            @OooO0OO("material") String material,
            @OooO0OO("scheme") String scheme,
            @OooO0OO("downloadUrl") String downloadUrl,
            @OooO0OO("h5Url") String h5Url,
            @OooO0OO("adAppName") String adAppName,
            @OooO0OO("adAppBundle") String adAppBundle,
            @OooO0OO("adAppVersion") String adAppVersion,
            @OooO0OO("adAppCompany") String adAppCompany,
            @OooO0OO("uuid") String uuid
    );
}
