package app.ad.model;

/**
 * Holds eighteen strings passed positionally; only time is public, and it has no getter.
 */
public class AdStrings {
    private String text1, text2;
    private String text3, text4, text5;
    private String text6, text7, text8;
    private String text9, text10;
    private String text11;
    private String text12, text13, text14;
    private String text15, text16;
    private String text17;
    public String time;


    /**
     * The arguments bind by position, so their order must match text1 to text18 exactly.
     */
    public AdStrings(String text1, String text2, String text3, String text4, String text5, String text6, String text7,
                     String text8, String text9, String text10, String text11, String text12, String text13, String text14,
                     String text15, String text16, String text17, String text18) {
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.time = text18;
    }

    public String getMaterial() {
        return text9;
    }

    public String getAdAppBundle() {
        return text14;
    }

    public String getAdAppCompany() {
        return text16;
    }

    public String getAdAppName() {
        return text13;
    }

    public String getAdAppVersion() {
        return text15;
    }

    public String getAdKey() {
        return text1;
    }

    public String getAdDisplayType() {
        return text7;
    }

    public String getBundle() {
        return text6;
    }

    public String getDescAd() {
        return text8;
    }

    public String getH5Local() {
        return text12;
    }

    public String getDownloadUrl() {
        return text11;
    }

    public String getReportAction() {
        return text4;
    }

    public String getSiteSet() {
        return text3;
    }

    public String getScheme() {
        return text10;
    }

    public String getSource() {
        return text2;
    }

    public String getType() {
        return text5;
    }

    public String getUuid() {
        return text17;
    }
}
