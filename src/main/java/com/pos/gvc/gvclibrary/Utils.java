/*
 * Stream and string helpers used by PosApiClient.
 */
package com.pos.gvc.gvclibrary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

    /**
     * Reads in 4096-byte chunks until the stream ends and leaves the stream open for the caller.
     * An empty stream gives an empty array, which PosApiClient treats as no body.
     */
    public static byte[] readAllBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int nRead;
        byte[] data = new byte[4096];

        while ((nRead = stream.read(data, 0, data.length)) > 0) {
            buffer.write(data, 0, nRead);
        }
        byte[] buf = buffer.toByteArray();
        buffer.close();

        return buf;
    }

    public static Boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
