// Stand-in for RongCloud's media file server: sent media are copied into the store's media folder and served over local HTTP.
package io.rong.imlib;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.common.FileUtils;

/**
 * A tiny HTTP file server on 127.0.0.1 (free port, started by the first upload, a thread per request):
 * GET /media/NAME streams that file of the media folder, anything else is 404.
 */
public final class MediaServer {
    private static final Pattern GET = Pattern.compile("GET /media/([\\w-]+(\\.\\w+)?) HTTP/1\\.[01]");
    private static ServerSocket sSocket;

    private static File folder() {
        File folder = new File(IMStore.get().getContext().getFilesDir(), "rong_media");
        folder.mkdirs();
        return folder;
    }

    /** Copies the file behind local into the media folder; its http address, or null when it cannot be read. */
    public static synchronized Uri upload(Uri local) {
        byte[] data = FileUtils.getByteFromUri(local);
        if (data == null) return null;
        String last = String.valueOf(local.getLastPathSegment());
        String name = UUID.randomUUID() + (last.matches(".*\\.\\w+") ? last.substring(last.lastIndexOf('.')) : "");
        try {
            Files.write(new File(folder(), name).toPath(), data);
            if (sSocket == null) {
                sSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                Thread accept = new Thread(MediaServer::accept, "rong-media");
                accept.setDaemon(true);
                accept.start();
            }
        } catch (IOException e) {
            return null;
        }
        return Uri.parse("http://127.0.0.1:" + sSocket.getLocalPort() + "/media/" + name);
    }

    private static void accept() {
        try {
            while (true) {
                Socket socket = sSocket.accept();
                new Thread(() -> answer(socket)).start();
            }
        } catch (IOException e) {
            // the server socket closed
        }
    }

    private static void answer(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            Matcher get = GET.matcher(String.valueOf(in.readLine()));
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                // the headers are not used
            }
            File file = new File(folder(), get.matches() ? get.group(1) : "");
            String type = URLConnection.guessContentTypeFromName(file.getName());
            OutputStream out = s.getOutputStream();
            out.write((file.isFile() ? "HTTP/1.1 200 OK\r\nContent-Type: " + (type == null ? "application/octet-stream" : type)
                    + "\r\nContent-Length: " + file.length() : "HTTP/1.1 404 Not Found\r\nContent-Length: 0")
                    .concat("\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (file.isFile()) Files.copy(file.toPath(), out);
        } catch (IOException e) {
            // the client went away
        }
    }
}
