package com.dalmenia.betdroid_lib.util;

import static org.junit.Assert.assertEquals;

import com.dalmenia.betdroid_lib.BetdroidApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemHelperTest {

    @Test
    public void theLocalIpAddressIsTheDevicesOwn() throws Exception {
        String own = "";
        for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(network.getInetAddresses())) {
                if (own.isEmpty() && !address.isLoopbackAddress() && address instanceof Inet4Address) {
                    own = address.getHostAddress();
                }
            }
        }

        assertEquals(own, SystemHelper.getLocalIpAddress(BetdroidApplication.instance()));
    }
}
