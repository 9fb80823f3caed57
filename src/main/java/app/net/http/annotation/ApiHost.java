package app.net.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The hosts of a Retrofit service, one per environment; ApiFactory picks one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiHost {
    /**
     * ApiFactory reads these by reflection, so RUNTIME retention is required.
     */
    String testUrl();

    String preUrl();

    String releaseUrl();
}
