package com.dalvonia.im;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's part of video playback (Robolectric's MediaPlayer decodes nothing): a player's source,
 * a file or an http address, is read to its end like a decoder would, and an MP4 then plays for the
 * length its movie header gives. Other sources cannot be opened (setDataSource throws).
 */
final class HostMedia {
    /** Each source read, with its bytes. */
    static final Map<String, byte[]> READ = new ConcurrentHashMap<>();

    private HostMedia() {
    }

    static void install() {
        READ.clear();
        ShadowMediaPlayer.setMediaInfoProvider(HostMedia::open);
    }

    private static ShadowMediaPlayer.MediaInfo open(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String address = (String) field.get(source);
            byte[] data;
            try (InputStream in = address.startsWith("http") ? URI.create(address).toURL().openStream()
                    : new FileInputStream(address.startsWith("file:") ? URI.create(address).getPath() : address)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                data = out.toByteArray();
            }
            int header = indexOf(data, "mvhd".getBytes());
            if (data.length < 8 || !"ftyp".equals(new String(data, 4, 4)) || header < 0) {
                return null;
            }
            READ.put(address, data);
            ByteBuffer box = ByteBuffer.wrap(data, header + 4, data.length - header - 4);
            boolean wide = box.get() == 1;
            box.position(box.position() + (wide ? 19 : 11));
            long scale = box.getInt() & 0xffffffffL;
            long length = wide ? box.getLong() : box.getInt() & 0xffffffffL;
            return new ShadowMediaPlayer.MediaInfo((int) (scale == 0 ? 0 : length * 1000 / scale), 0);
        } catch (Exception e) {
            return null;
        }
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
