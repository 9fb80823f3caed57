/*
 * Carries one record of advertising values as a plain holder: every value is set once through the
 * constructor and read back through getters, with no validation, copying or derived state, so
 * whatever strings the caller passes, nulls included, come back unchanged.
 */
package app.ad.model;

/**
 * Holds eighteen strings passed positionally; only time is public, and it has no getter.
 */
public class AdStrings {
    private String adKey, source;
    private String siteSet, reportAction, type;
    private String bundle, adDisplayType, descAd;
    private String material, scheme;
    private String downloadUrl;
    private String h5Local, adAppName, adAppBundle;
    private String adAppVersion, adAppCompany;
    private String uuid;
    /**
     * Any code holding the object can overwrite time after construction, while the other seventeen
     * values stay exactly as passed.
     */
    public String time;


    /**
     * The arguments bind by position, so their order must match adKey to time exactly.
     */
    public AdStrings(String adKey, String source, String siteSet, String reportAction, String type, String bundle, String adDisplayType,
                     String descAd, String material, String scheme, String downloadUrl, String h5Local, String adAppName, String adAppBundle,
                     String adAppVersion, String adAppCompany, String uuid, String time) {
        // Each argument is stored as given, so swapping two string arguments at a call site still
        // compiles and quietly puts each value in the other's field.
        this.adKey = adKey;
        this.source = source;
        this.siteSet = siteSet;
        this.reportAction = reportAction;
        this.type = type;
        this.bundle = bundle;
        this.adDisplayType = adDisplayType;
        this.descAd = descAd;
        this.material = material;
        this.scheme = scheme;
        this.downloadUrl = downloadUrl;
        this.h5Local = h5Local;
        this.adAppName = adAppName;
        this.adAppBundle = adAppBundle;
        this.adAppVersion = adAppVersion;
        this.adAppCompany = adAppCompany;
        this.uuid = uuid;
        this.time = time;
    }

    /**
     * Each getter returns the stored reference directly; a null passed to the constructor comes
     * back as null.
     */
    public String getMaterial() {
        return material;
    }

    public String getAdAppBundle() {
        return adAppBundle;
    }

    public String getAdAppCompany() {
        return adAppCompany;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public String getAdAppVersion() {
        return adAppVersion;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAdDisplayType() {
        return adDisplayType;
    }

    public String getBundle() {
        return bundle;
    }

    public String getDescAd() {
        return descAd;
    }

    public String getH5Local() {
        return h5Local;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getReportAction() {
        return reportAction;
    }

    public String getSiteSet() {
        return siteSet;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }
}
