package com.zenvenor.quanminsifu;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/** Runs a test on the apk whose config selects the simulated channel and the optional services (src/test/channel-assets). */
public class TestChannelRunner extends RobolectricTestRunner {
    public TestChannelRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        properties.putAll(super.getBuildSystemApiProperties());
        properties.setProperty("android_resource_apk", "target/test-channel.ap_");
        return properties;
    }
}
