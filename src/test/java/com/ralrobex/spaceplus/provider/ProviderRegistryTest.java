/*
 * Checks that ProviderRegistry hands back the provider from the source it was given, and throws
 * when no source is set.
 */
package com.ralrobex.spaceplus.provider;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.View;

import org.junit.After;
import org.junit.Test;

public class ProviderRegistryTest {

    /**
     * Stub provider whose methods do nothing, so that assertSame only compares identity.
     */
    private final AdProvider provider = new AdProvider() {
        @Override
        public void loadAd(View view, String key, LoadCallback callback) {
        }

        @Override
        public boolean isAdLoaded() {
            return false;
        }

        @Override
        public boolean isAdShowing() {
            return false;
        }

        @Override
        public boolean isAdEnabled() {
            return false;
        }
    };

    @After
    public void tearDown() {
        // Clears the source after each test, so noSourceIsAnError never sees a source left by
        // another test.
        ProviderRegistry.setProvider(null);
    }

    @Test
    public void theSetSourceGivesItsProvider() {
        ProviderRegistry.setProvider(() -> provider);
        assertSame(provider, ProviderRegistry.getProvider());
    }

    @Test
    public void noSourceIsAnError() {
        // With the source null, getProvider throws a RuntimeException.
        assertThrows(RuntimeException.class, ProviderRegistry::getProvider);
    }
}
