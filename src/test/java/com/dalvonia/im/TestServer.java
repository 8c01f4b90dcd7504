package com.dalvonia.im;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in (stubs/server/server.py) for the tests: started once per test JVM on a free
 * port of 127.0.0.1; the "im.server" setting points the app at it. Robolectric loads this class once
 * per sandbox: the server and its console lines are kept in the system properties, which all share.
 */
public final class TestServer {
    private static final String LINES = "test.server.lines";
    private static List<String> sLines;
    private static String sUrl;

    private TestServer() {
    }

    public static String start() throws Exception {
        return start(true);
    }

    /** Starts the server once; testModules: with the tests' own server modules (src/test/resources/server). */
    public static synchronized String start(boolean testModules) throws Exception {
        if (sUrl != null) {
            return sUrl;
        }
        if (System.getProperties().get(LINES) != null) {
            sLines = castLines(System.getProperties().get(LINES));
            return sUrl = System.getProperty("im.server");
        }
        sLines = new ArrayList<>();
        String script = System.getProperty("server.script", "stubs/server/server.py");
        // the tests' own server modules: what only a test may do, such as giving a balance
        List<String> command = new ArrayList<>(List.of("python3", script, "--port", "0"));
        if (testModules) {
            command.addAll(List.of("--extra", "src/test/resources/server"));
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String first = reader.readLine();
        while (first != null && !first.startsWith("listening on ")) {
            first = reader.readLine();
        }
        if (first == null) {
            throw new IllegalStateException("the backend stand-in did not start");
        }
        sUrl = "http://127.0.0.1:" + first.substring("listening on ".length()).trim();
        Thread pump = new Thread(() -> {
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.startsWith("code for ")) {
                        System.out.println("[server] " + line);
                    }
                    synchronized (sLines) {
                        sLines.add(line);
                        sLines.notifyAll();
                    }
                }
            } catch (Exception ignored) {
                // the server ended
            }
        });
        pump.setDaemon(true);
        pump.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        System.setProperty("im.server", sUrl);
        System.getProperties().put(LINES, sLines);
        return sUrl;
    }

    @SuppressWarnings("unchecked")
    private static List<String> castLines(Object lines) {
        return (List<String>) lines;
    }

    /** The server's last console lines, for failure messages. */
    static String log() {
        synchronized (sLines) {
            return String.join("\n", sLines.subList(Math.max(0, sLines.size() - 8), sLines.size()));
        }
    }

    /** POSTs form fields (name, value, ...) to path under the first API root; the answer's body. */
    public static String post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(start() + "/apiv01/" + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers an account the way the app's sign-up does; password is the plain text. */
    public static void register(String email, String phone, String password, String nickname) throws Exception {
        post("login/send_emial", "email", email);
        String code = codeFor(email);
        post("login/emial_successful", "email", email, "code", code);
        post("login/send_tel", "tel", phone);
        post("login/sign", "email", email, "password", md5(password), "name", nickname, "tel", phone,
                "countrie_id", "1", "cardid", "201908141414", "nickname", nickname, "code", code);
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** The code that the server printed for address (mail or SMS), waiting up to five seconds. */
    public static String codeFor(String address) throws InterruptedException {
        Pattern pattern = Pattern.compile("code for " + Pattern.quote(address) + ": (\\d{6})"); // the server's log may run on in the line
        long end = System.currentTimeMillis() + 5000;
        synchronized (sLines) {
            while (System.currentTimeMillis() < end) {
                for (int i = sLines.size() - 1; i >= 0; i--) {
                    Matcher m = pattern.matcher(sLines.get(i));
                    if (m.find()) {
                        return m.group(1);
                    }
                }
                sLines.wait(100);
            }
        }
        throw new AssertionError("no code printed for " + address);
    }
}
