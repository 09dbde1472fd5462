package com.velvetec.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VelveTecClientTest {

    private final List<String> failures = new ArrayList<>();

    private VelveTecClient client() throws Exception {
        VelveTecClient client = VelveTecClient.getInstance(RuntimeEnvironment.getApplication());
        client.setEventListener(new VelveTecClientListener() {
            @Override
            public void onGeolocationAvailable(String geolocationPackage) {
                failures.add("available");
            }

            @Override
            public void onGeolocationFailed(Error error, String errorMessage) {
                failures.add(error.name());
            }
        });
        client.setDeviceConfigEventListener(services -> false);
        return client;
    }

    @Test
    public void licenceAndListenerAreCheckedBeforeAnyRequest() throws Exception {
        VelveTecClient client = client();
        try {
            client.setLicense(" ");
            fail("an empty licence was taken");
        } catch (InvalidLicenseFormatException expected) {
        }
        client.setDeviceConfigEventListener(null);
        try {
            client.requestGeolocation();
            fail("a request started without a device config listener");
        } catch (ClientDeviceConfigListenerNotFoundException expected) {
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), failures);
    }
}
