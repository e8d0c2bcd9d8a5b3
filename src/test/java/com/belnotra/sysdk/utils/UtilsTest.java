package com.belnotra.sysdk.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    // The bytes before the central directory, then an empty end-of-central-directory record.
    private static String channelOf(byte[] beforeCentralDirectory) throws Exception {
        ByteBuffer apk = ByteBuffer.allocate(beforeCentralDirectory.length + 22).order(ByteOrder.LITTLE_ENDIAN);
        apk.put(beforeCentralDirectory).putInt(0x06054b50).putLong(0).putInt(0).putInt(beforeCentralDirectory.length).putShort((short) 0);
        File file = File.createTempFile("channel", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), apk.array());
        return ChannelUtils2.getChannel(file.getPath());
    }

    @Test
    public void walleChannelThenTrailerChannelElseNull() throws Exception {
        byte[] value = "{\"channel\":\"gpextension_42-b\"}".getBytes(StandardCharsets.UTF_8);
        ByteBuffer block = ByteBuffer.allocate(44 + value.length).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(36 + value.length).putLong(4 + value.length).putInt(0x71777777).put(value)
                .putLong(36 + value.length).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        assertEquals("42", channelOf(block.array()));

        // The channel and one dropped byte, their length in hex digits (14), three bytes, the marker.
        byte[] trailer = "huawei_\u000e\0\0\0ffff".getBytes(StandardCharsets.US_ASCII);
        assertEquals("huawei", channelOf(trailer));

        assertNull(channelOf(new byte[8]));
    }

    @Test
    public void storagePermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(PermissionUtils.hasReadStoragePermission(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(PermissionUtils.hasReadStoragePermission(activity));
    }
}
