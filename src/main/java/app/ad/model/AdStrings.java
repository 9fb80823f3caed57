package app.ad.model;

/**
 * Holds eighteen strings passed positionally; only text18 is public, and it has no getter.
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
    public String text18;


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
        this.text18 = text18;
    }

    /**
     * Returns the text11 field; its counterpart getText11 returns text9.
     */
    public String getText9() {
        return text11;
    }

    public String getText14() {
        return text14;
    }

    public String getText16() {
        return text16;
    }

    public String getText13() {
        return text13;
    }

    public String getText15() {
        return text15;
    }

    public String getText1() {
        return text1;
    }

    public String getText7() {
        return text7;
    }

    public String getText6() {
        return text6;
    }

    public String getText8() {
        return text8;
    }

    public String getText12() {
        return text12;
    }

    /**
     * Returns the text9 field, so getText9 and getText11 hand back each other's constructor
     * arguments.
     */
    public String getText11() {
        return text9;
    }

    public String getText4() {
        return text4;
    }

    public String getText3() {
        return text3;
    }

    public String getText10() {
        return text10;
    }

    public String getText2() {
        return text2;
    }

    public String getText5() {
        return text5;
    }

    public String getText17() {
        return text17;
    }
}
