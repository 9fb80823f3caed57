package app.ad.config;

import kotlin.jvm.functions.Function0;

/**
 * The Builder's default ttAppid supplier: no TT app id is set.
 */
final class AdConfig$Builder$DefaultTtAppid implements Function0<String> {

    static final AdConfig$Builder$DefaultTtAppid INSTANCE = new AdConfig$Builder$DefaultTtAppid();

    @Override
    public String invoke() {
        return "";
    }
}
