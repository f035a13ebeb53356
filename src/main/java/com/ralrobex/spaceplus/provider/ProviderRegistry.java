/*
 * Holds one static ProviderSource, set through setProvider, and hands out its AdProvider.
 * getProvider throws a RuntimeException until a non-null source has been set.
 */
package com.ralrobex.spaceplus.provider;

/**
 * app中的用到的一些特定广告以及外部依赖的注册类
 */
public class ProviderRegistry {

    public interface ProviderSource {

        AdProvider getAdProvider();
    }

    private static ProviderSource provider;

    public static void setProvider(ProviderSource source) {
        provider = source;
    }

    public static AdProvider getProvider() {
        if (provider == null) {
            throw new RuntimeException("you must be register provider first!");
        }
        // The AdProvider is requested from the source on every call; it is not cached here.
        return provider.getAdProvider();
    }

}
