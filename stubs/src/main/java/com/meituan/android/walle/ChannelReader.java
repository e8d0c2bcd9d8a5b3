// Stand-in for Walle's ChannelReader (Walle is not served here): reads the channel JSON that
// Walle keeps under ID 0x71777777 in the APK Signing Block, just before the central directory.
package com.meituan.android.walle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class ChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIZE = 22;

    /** @return the channel, or null when the file has no Walle block */
    public static ChannelInfo get(File apk) throws IOException, JSONException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            // The end-of-central-directory record: 22 bytes, then a comment of up to 65535.
            int tailSize = (int) Math.min(file.length(), EOCD_SIZE + 0xffff);
            ByteBuffer tail = read(file, file.length() - tailSize, tailSize);
            for (int eocd = tailSize - EOCD_SIZE; eocd >= 0; eocd--) {
                if (tail.getInt(eocd) == 0x06054b50) {
                    return readBlock(file, tail.getInt(eocd + 16) & 0xffffffffL);
                }
            }
            return null;
        }
    }

    private static ChannelInfo readBlock(RandomAccessFile file, long centralDirectory)
            throws IOException, JSONException {
        // The block ends with its size (8 bytes) and the 16-byte magic.
        ByteBuffer footer = read(file, centralDirectory - 24, 24);
        if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
            return null;
        }
        long size = footer.getLong(0);
        ByteBuffer pairs = read(file, centralDirectory - size, (int) size - 24);
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            int id = pairs.getInt();
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                return new ChannelInfo(new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null));
            }
            pairs.position(pairs.position() + (int) length - 4);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
