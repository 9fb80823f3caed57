/*
 * Holds the settings an ad module reads: an Application, an app name, a virtual-ad switch and
 * callbacks. Suppliers yield the token, user id, city code, coordinates, TT app id and an all-ad
 * filter flag; a click handler receives a ClickAdView and its AdData, and a statistic callback
 * takes four strings. Builder collects these through setters or its public fields. build() sends
 * it through a private constructor that reads each required value with a getter that throws when
 * unset, then passes everything to the null-checking public constructor. equals, hashCode and
 * toString cover all twelve final fields.
 */
package app.ad.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import com.chelun.support.ad.data.AdData;
import com.chelun.support.ad.view.ClickAdView;

public final class AdConfig {
    private final Application application;
    private final String appName;
    /**
     * Stored as suppliers rather than strings, and nothing in this class invokes them, so any
     * value they yield is computed whenever a holder of the config calls invoke.
     */
    private final Function0<String> token;
    private final Function0<String> userId;
    private final Function0<String> cityCode;
    private final Function0<String> latitude;
    private final Function0<String> longitude;
    private final Function2<ClickAdView, AdData, Unit> clickAdView;
    private final Function0<String> ttAppid;
    private final Function4<String, String, String, String, Unit> statistic;
    private final Function0<Boolean> filterAllAd;
    private final boolean virtualAdEnabled;

    /**
     * Every object argument is null-checked before any field is assigned, so a null makes
     * construction fail with no partly built instance; virtualAdEnabled is a primitive and needs
     * no check.
     */
    public AdConfig(Application application, String appName, Function0<String> cityCode, Function0<String> token, Function0<String> latitude, Function0<String> longitude, Function0<String> userId, Function0<Boolean> filterAllAd, Function2<? super ClickAdView, ? super AdData, Unit> clickAdView, Function4<? super String, ? super String, ? super String, ? super String, Unit> statistic, boolean virtualAdEnabled, Function0<String> ttAppid) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(cityCode, "cityCode");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(filterAllAd, "filterAllAd");
        Intrinsics.checkNotNullParameter(clickAdView, "clickAdView");
        Intrinsics.checkNotNullParameter(statistic, "statistic");
        Intrinsics.checkNotNullParameter(ttAppid, "ttAppid");
        this.application = application;
        this.appName = appName;
        this.cityCode = cityCode;
        this.token = token;
        this.latitude = latitude;
        this.longitude = longitude;
        this.userId = userId;
        this.filterAllAd = filterAllAd;
        // The wildcard-typed callback is narrowed by an unchecked cast; generics are erased at
        // runtime, so the cast performs no check and the same function object is stored.
        this.clickAdView = (Function2<ClickAdView, AdData, Unit>) clickAdView;
        this.statistic = (Function4<String, String, String, String, Unit>) statistic;
        this.virtualAdEnabled = virtualAdEnabled;
        this.ttAppid = ttAppid;
    }

    /**
     * Each Builder getter throws if its field was never set, so a missing required value fails
     * here at the first unset field in argument order, before the public constructor runs.
     */
    private AdConfig(Builder config) {
        this(config.getApplication(), config.getAppName(), config.getCityCode(), config.getToken(), config.getLatitude(), config.getLongitude(), config.getUserId(), config.getFilterAllAd(), config.getClickAdView(), config.getStatistic(), config.isVirtualAdEnabled(), config.getTtAppid());
    }

    /**
     * The marker argument is ignored; this constructor only lets Builder.build() reach the private
     * one.
     */
    public AdConfig(Builder config, DefaultConstructorMarker marker) {
        this(config);
    }

    /**
     * Like the other getters, this returns the stored function object itself without invoking it.
     */
    public final Function0<String> getToken() {
        return this.token;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final Application getApplication() {
        return this.application;
    }

    public final Function0<String> getCityCode() {
        return this.cityCode;
    }

    public final Function2<ClickAdView, AdData, Unit> getClickAdView() {
        return this.clickAdView;
    }

    public final Function0<String> getLatitude() {
        return this.latitude;
    }

    public final Function0<Boolean> getFilterAllAd() {
        return this.filterAllAd;
    }

    public final Function0<String> getLongitude() {
        return this.longitude;
    }

    public final Function4<String, String, String, String, Unit> getStatistic() {
        return this.statistic;
    }

    public final Function0<String> getTtAppid() {
        return this.ttAppid;
    }

    public final Function0<String> getUserId() {
        return this.userId;
    }

    public final boolean isVirtualAdEnabled() {
        return this.virtualAdEnabled;
    }

    /**
     * Fields are compared in declaration order of the public constructor and the first mismatch
     * returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdConfig)) {
            return false;
        }
        AdConfig adConfig = (AdConfig) other;
        if (!Intrinsics.areEqual(this.application, adConfig.application)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, adConfig.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cityCode, adConfig.cityCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, adConfig.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latitude, adConfig.latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longitude, adConfig.longitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, adConfig.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filterAllAd, adConfig.filterAllAd)) {
            return false;
        }
        // Function fields compare through their own equals, which for objects that do not override
        // it means reference identity, so two configs built from separately created but
        // identical-looking callbacks are unequal.
        if (!Intrinsics.areEqual(this.clickAdView, adConfig.clickAdView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statistic, adConfig.statistic)) {
            return false;
        }
        if (this.virtualAdEnabled != adConfig.virtualAdEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ttAppid, adConfig.ttAppid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier polynomial over the same twelve fields equals uses, so equal
        // configs get equal hashes; int overflow simply wraps.
        int result = this.application.hashCode();
        int result2 = ((((((((((((((((((result * 31) + this.appName.hashCode()) * 31) + this.cityCode.hashCode()) * 31) + this.token.hashCode()) * 31) + this.latitude.hashCode()) * 31) + this.longitude.hashCode()) * 31) + this.userId.hashCode()) * 31) + this.filterAllAd.hashCode()) * 31) + this.clickAdView.hashCode()) * 31) + this.statistic.hashCode()) * 31;
        // The boolean adds 1 or 0 before the final multiply. For example, with all other fields
        // the same, true versus false gives hashes that differ by exactly 31 (modulo 2^32).
        return ((result2 + (this.virtualAdEnabled ? 1 : 0)) * 31) + this.ttAppid.hashCode();
    }

    @Override
    public String toString() {
        // Function fields are printed with their own toString, so the output shows the supplier
        // objects, not the strings they would return.
        return "AdConfig(application=" + this.application + ", appName=" + this.appName + ", cityCode=" + this.cityCode + ", token=" + this.token + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", userId=" + this.userId + ", filterAllAd=" + this.filterAllAd + ", clickAdView=" + this.clickAdView + ", statistic=" + this.statistic + ", virtualAdEnabled=" + this.virtualAdEnabled + ", ttAppid=" + this.ttAppid + ')';
    }

    /**
     * Mutable collector for AdConfig. Ten fields have no default and must be set before build();
     * ttAppid and virtualAdEnabled start with defaults.
     */
    public static final class Builder {
        /**
         * These fields are public, so they can be assigned directly without the setters' null
         * check; a null stored that way is reported by the matching getter as an uninitialized
         * property.
         */
        public String appName;
        public Application application;
        public Function2<? super ClickAdView, ? super AdData, Unit> clickAdView;
        public Function0<String> cityCode;
        public Function0<Boolean> filterAllAd;
        public Function0<String> latitude;
        public Function0<String> longitude;
        public Function4<? super String, ? super String, ? super String, ? super String, Unit> statistic;
        public Function0<String> token;
        /**
         * Defaults to the shared singleton, so builders that never call setTtAppid pass the same
         * object and compare equal on this field.
         */
        private Function0<String> ttAppid = DefaultTtAppid.INSTANCE;
        /**
         * Virtual ads are on unless setVirtualAdEnabled(false) is called.
         */
        private boolean virtualAdEnabled = true;
        public Function0<String> userId;

        /**
         * Throws an uninitialized-property exception when statistic was never set; otherwise it
         * narrows the wildcard type with an unchecked cast.
         */
        public final Function4<String, String, String, String, Unit> getStatistic() {
            if (statistic != null) {
                return (Function4<String, String, String, String, Unit>) statistic;
            }
            Intrinsics.throwUninitializedPropertyAccessException("statistic");
            // Unreachable: the call above always throws, and this statement only gives the
            // compiler a terminating path for a method that must return a value.
            throw null;
        }

        /**
         * May throw from any required getter via the private constructor; the builder is not reset
         * afterwards, so calling build() again yields another config from the same values.
         */
        public final AdConfig build() {
            return new AdConfig(this, null);
        }

        public final String getAppName() {
            if (appName != null) {
                return appName;
            }
            Intrinsics.throwUninitializedPropertyAccessException("appName");
            throw null;
        }

        public final Application getApplication() {
            if (application != null) {
                return application;
            }
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }

        public final Function0<String> getCityCode() {
            if (cityCode != null) {
                return cityCode;
            }
            Intrinsics.throwUninitializedPropertyAccessException("cityCode");
            throw null;
        }

        public final Function0<Boolean> getFilterAllAd() {
            if (filterAllAd != null) {
                return filterAllAd;
            }
            Intrinsics.throwUninitializedPropertyAccessException("filterAllAd");
            throw null;
        }

        public final Function2<ClickAdView, AdData, Unit> getClickAdView() {
            if (clickAdView != null) {
                return (Function2<ClickAdView, AdData, Unit>) clickAdView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("clickAd");
            throw null;
        }

        public final Function0<String> getLatitude() {
            if (latitude != null) {
                return latitude;
            }
            Intrinsics.throwUninitializedPropertyAccessException("latitude");
            throw null;
        }

        public final Function0<String> getLongitude() {
            if (longitude != null) {
                return longitude;
            }
            Intrinsics.throwUninitializedPropertyAccessException("longitude");
            throw null;
        }

        public final Function0<String> getToken() {
            if (token != null) {
                return token;
            }
            Intrinsics.throwUninitializedPropertyAccessException("token");
            throw null;
        }

        /**
         * Never throws, unlike the other getters, because the field is initialized at declaration
         * and its setter rejects null.
         */
        public final Function0<String> getTtAppid() {
            return ttAppid;
        }

        public final Function0<String> getUserId() {
            if (userId != null) {
                return userId;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        }

        /**
         * Rejects null at once, so a value set through a setter always passes the later getter
         * check.
         */
        public final void setAppName(String appName) {
            Intrinsics.checkNotNullParameter(appName, "<set-?>");
            this.appName = appName;
        }

        public final boolean isVirtualAdEnabled() {
            return virtualAdEnabled;
        }

        public final void setApplication(Application application) {
            Intrinsics.checkNotNullParameter(application, "<set-?>");
            this.application = application;
        }

        public final void setCityCode(Function0<String> callback) {
            Intrinsics.checkNotNullParameter(callback, "<set-?>");
            cityCode = callback;
        }

        public final void setFilterAllAd(Function0<Boolean> callback) {
            Intrinsics.checkNotNullParameter(callback, "<set-?>");
            filterAllAd = callback;
        }

        public final void setClickAdView(Function2<? super ClickAdView, ? super AdData, Unit> clickCallback) {
            Intrinsics.checkNotNullParameter(clickCallback, "<set-?>");
            clickAdView = clickCallback;
        }

        public final void setLatitude(Function0<String> callback) {
            Intrinsics.checkNotNullParameter(callback, "<set-?>");
            latitude = callback;
        }

        public final void setUserId(Function0<String> callback) {
            Intrinsics.checkNotNullParameter(callback, "<set-?>");
            userId = callback;
        }

        public final void setStatistic(Function4<? super String, ? super String, ? super String, ? super String, Unit> statisticCallback) {
            Intrinsics.checkNotNullParameter(statisticCallback, "<set-?>");
            statistic = statisticCallback;
        }

        public final void setLongitude(Function0<String> callback) {
            Intrinsics.checkNotNullParameter(callback, "<set-?>");
            longitude = callback;
        }

        public final void setToken(Function0<String> callback) {
            Intrinsics.checkNotNullParameter(callback, "<set-?>");
            token = callback;
        }

        public final void setTtAppid(Function0<String> callback) {
            Intrinsics.checkNotNullParameter(callback, "<set-?>");
            ttAppid = callback;
        }

        /**
         * A primitive needs no null check; the last call before build() wins.
         */
        public final void setVirtualAdEnabled(boolean enabled) {
            virtualAdEnabled = enabled;
        }

        /**
         * The default ttAppid supplier: no TT app id is set.
         */
        private static final class DefaultTtAppid implements Function0<String> {

            /**
             * Single shared instance; since it does not override equals, configs using the default
             * compare equal on ttAppid by identity.
             */
            static final DefaultTtAppid INSTANCE = new DefaultTtAppid();

            @Override
            public String invoke() {
                return "";
            }
        }
    }
}
