/*
 * Lets a media player read remote URLs through a loopback port while the bytes are copied into a
 * disk cache. getProxyUrl packs the original URL into the request path, and the accept thread
 * hands each socket to serve. serve parses the request line and the Range header, then either
 * sendFile streams a complete cached file or fetch relays the original. While relaying, fetch
 * writes any body that starts at byte 0 through CacheIndex and SourceInfoStore. Running transfers
 * sit in mJobs so the stop methods can close their sockets and connections, and mWriting lets only
 * one thread write each cache key.
 */
package com.velberia.media.httpcache;

import android.content.Context;

import com.velberia.media.httpcache.stats.OnLogEventListener;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Local caching proxy: a ServerSocket on 127.0.0.1 (free port), a thread per request. A complete
 * cache file is served from disk; otherwise the original is fetched and streamed to the player,
 * and a response that starts at byte 0 is written to the cache file as it passes.
 */
public class HttpCacheProxy {
    private final Config mConfig;
    /**
     * Passed to CacheFiles.key for listener and writer keys; it is the same flag the builder gives
     * both stores.
     */
    private final boolean mIgnoreQuery;
    private final ServerSocket mServer;
    /**
     * Copy-on-write, so stop loops can iterate while worker threads add and remove jobs.
     */
    private final List<Job> mJobs = new CopyOnWriteArrayList<>();
    /**
     * Cache keys currently being written; add returning false makes a second request stream
     * without writing.
     */
    private final Set<String> mWriting = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, List<OnCacheStatusListener>> mStatusListeners = new ConcurrentHashMap<>();
    private final List<OnErrorListener> mErrorListeners = new CopyOnWriteArrayList<>();
    private final List<OnLogEventListener> mLogListeners = new CopyOnWriteArrayList<>();
    /**
     * Zero or negative means no per-file limit.
     */
    private volatile long mMaxSingleFileSize;
    private volatile boolean mDisableCache;
    private volatile com.velberia.media.httpcache.stats.StatsCounter mCounter;
    private volatile boolean mStatsEnabled;

    private HttpCacheProxy(Config config, boolean ignoreQuery) throws IOException {
        mConfig = config;
        mIgnoreQuery = ignoreQuery;
        mServer = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        Thread server = new Thread(() -> {
            // shutdown closes the server, so accept throws, isClosed turns true and the loop ends.
            while (!mServer.isClosed()) {
                try {
                    Socket socket = mServer.accept();
                    // One thread per request, so a long stream never blocks the accept loop.
                    new Thread(() -> serve(socket), "httpcache-request").start();
                } catch (IOException e) {
                    // closed by shutdown()
                }
            }
        }, "httpcache-server");
        // A daemon thread does not keep the process alive.
        server.setDaemon(true);
        server.start();
    }

    /** Proxy URL of an http(s) URL; other paths (local files) are returned unchanged. */
    public String getProxyUrl(String url) {
        // null and non-http strings pass through; "https" also starts with "http".
        if (url == null || !url.startsWith("http")) {
            return url;
        }
        try {
            return "http://127.0.0.1:" + mServer.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isCached(String url) {
        CacheEntry entry = mConfig.cacheIndex.get(url);
        // The entry must be marked complete and its file must still exist; a file gone from disk
        // makes serve fetch again.
        return entry != null && entry.complete && new File(entry.path).exists();
    }

    public Config getConfig() {
        return mConfig;
    }

    /** Stops every running transfer. */
    public void stopAll() {
        for (Job job : mJobs) {
            job.stop();
        }
    }

    /** Stops the transfers of a URL whose cache was deleted and reports it at 0 %. */
    public void onCacheDeleted(String url) {
        for (Job job : mJobs) {
            // Matches the exact URL, not the cache key.
            if (job.mUrl.equals(url)) {
                job.stop();
            }
        }
        // Listeners get 0 even when no job was running.
        notifyStatus(url, 0);
    }

    public void shutdown() {
        try {
            // Closing first ends the accept loop, so no new jobs join while stopAll runs.
            mServer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopAll();
    }

    /** Downloads the whole URL into the cache without a player. */
    public void startPreDownload(String url) {
        if (isCached(url)) {
            return;
        }
        // A null socket marks a pre-download; stopPreDownload selects on it, and fetch gets a null
        // out, so no player output is written.
        Job job = new Job(url, null);
        mJobs.add(job);
        new Thread(() -> {
            try {
                fetch(job, null, null);
            } catch (IOException e) {
                // reported through the error listeners when the original fails
            } finally {
                // The finally removes the job after success, failure or stop.
                mJobs.remove(job);
            }
        }, "httpcache-predownload").start();
    }

    public void stopPreDownload(String url) {
        for (Job job : mJobs) {
            // Only pre-downloads stop; player requests for the same URL keep going.
            if (job.mSocket == null && job.mUrl.equals(url)) {
                job.stop();
            }
        }
    }

    public void setMaxSingleFileSize(long maxSingleFileSize) {
        mMaxSingleFileSize = maxSingleFileSize;
    }

    /** true: pass everything through, neither reading nor writing the cache. */
    public void setDisableCache(boolean disableCache) {
        mDisableCache = disableCache;
    }

    public void setStatsCounter(com.velberia.media.httpcache.stats.StatsCounter counter) {
        mCounter = counter;
    }

    public void setEnableStats(boolean enableStats) {
        mStatsEnabled = enableStats;
    }

    public void registerCacheStatusListener(OnCacheStatusListener listener, String url) {
        // Listeners are stored under the cache key that notifyStatus looks up.
        String key = CacheFiles.key(url, mIgnoreQuery);
        List<OnCacheStatusListener> list = mStatusListeners.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mStatusListeners.put(key, list);
        }
        list.add(listener);
    }

    public void unregisterCacheStatusListener(OnCacheStatusListener listener, String url) {
        List<OnCacheStatusListener> list = mStatusListeners.get(CacheFiles.key(url, mIgnoreQuery));
        if (list != null) {
            list.remove(listener);
        }
    }

    public void registerErrorListener(OnErrorListener listener) {
        mErrorListeners.add(listener);
    }

    public void unregisterErrorListener(OnErrorListener listener) {
        mErrorListeners.remove(listener);
    }

    public void registerLogEventListener(OnLogEventListener listener) {
        mLogListeners.add(listener);
    }

    public void unregisterLogEventListener(OnLogEventListener listener) {
        mLogListeners.remove(listener);
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // String.valueOf turns a missing request line into "null", which fails the check
            // below; "GET /x HTTP/1.1" gives the path in request[1].
            String[] request = String.valueOf(in.readLine()).split(" ");
            String range = null;
            // Headers end at the blank line, and only Range is kept, matched case-insensitively:
            // "range: bytes=100-" yields "bytes=100-".
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.regionMatches(true, 0, "Range:", 0, 6)) {
                    range = line.substring(6).trim();
                }
            }
            // A malformed request gets no response; the socket just closes.
            if (request.length < 2 || !request[1].startsWith("/")) {
                return;
            }
            Job job = new Job(URLDecoder.decode(request[1].substring(1), "UTF-8"), socket);
            mJobs.add(job);
            try {
                OutputStream out = new BufferedOutputStream(socket.getOutputStream());
                // With the cache disabled, even complete files are fetched again.
                if (!mDisableCache && isCached(job.mUrl)) {
                    sendFile(job.mUrl, range, out);
                } else {
                    fetch(job, range, out);
                }
                // The buffered stream must be flushed before try-with-resources closes the socket.
                out.flush();
            } finally {
                mJobs.remove(job);
            }
        } catch (IOException e) {
            // the player hung up or the original failed
        }
    }

    private void sendFile(String url, String range, OutputStream out) throws IOException {
        File file = new File(mConfig.cacheIndex.get(url).path);
        SourceInfo info = mConfig.sourceInfoStore.get(url);
        // The length comes from the file on disk, not from SourceInfo.
        long total = file.length();
        long start = 0;
        long end = total - 1;
        // Only "bytes=" ranges count: "bytes=500-" runs to the last byte, "bytes=0-99" is clamped
        // to the file, and anything else gets a full 200.
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            if (r[0].trim().isEmpty()) {
                // A suffix range: with total 1000, "bytes=-300" gives 700-999, and a suffix larger
                // than the file starts at 0.
                start = Math.max(0, total - Long.parseLong(r[1].trim()));
            } else {
                start = Long.parseLong(r[0].trim());
                if (r.length > 1 && !r[1].trim().isEmpty()) {
                    end = Math.min(end, Long.parseLong(r[1].trim()));
                }
            }
        } else {
            // A non-bytes Range is dropped, so the reply is a full 200 without Content-Range.
            range = null;
        }
        if (start > end) {
            writeHead(out, "416 Range Not Satisfiable", null, 0, "bytes */" + total);
            return;
        }
        // The body length is end - start + 1; the type comes from SourceInfo, or writeHead's
        // default when none is stored.
        writeHead(out, range == null ? "200 OK" : "206 Partial Content", info != null ? info.type : null,
                end - start + 1, range == null ? null : "bytes " + start + "-" + end + "/" + total);
        file.setLastModified(System.currentTimeMillis());
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(start);
            byte[] buf = new byte[8192];
            // Counts down the bytes left; end of file stops the loop early.
            for (long left = end - start + 1; left > 0; ) {
                int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                left -= n;
            }
        }
        // Counts the range length as cache bytes.
        log(url, true, end - start + 1);
    }

    /**
     * Fetches the original (with the player's Range) and streams it to out (null when
     * pre-downloading); a body from byte 0 also goes to the cache file unless another request is
     * already writing that URL.
     */
    private void fetch(Job job, String range, OutputStream out) throws IOException {
        String url = job.mUrl;
        // A malformed URL throws MalformedURLException, an IOException, which serve or the
        // pre-download thread absorbs.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Published so Job.stop on another thread can disconnect it.
        job.mConn = conn;
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        if (range != null) {
            // The player's Range is forwarded as is, so the original returns the same slice.
            conn.setRequestProperty("Range", range);
        }
        int code;
        try {
            // An unreachable original becomes code -1 and takes the error path.
            code = conn.getResponseCode();
        } catch (IOException e) {
            code = -1;
        }
        // A 404 reaches the error listeners as 404 and the player as "404 Error"; -1 is reported
        // as "502 Bad Gateway".
        if (code < 0 || code >= 400) {
            notifyError(url, code);
            try {
                if (out != null) {
                    writeHead(out, code < 0 ? "502 Bad Gateway" : code + " Error", null, 0, null);
                }
            } finally {
                conn.disconnect();
            }
            return;
        }
        String type = conn.getContentType();
        // A missing header makes parseLong return -1, and writeHead then omits Content-Length.
        long length = parseLong(conn.getHeaderField("Content-Length"));
        String contentRange = conn.getHeaderField("Content-Range");
        if (out != null) {
            try {
                // A 206 is relayed as 206; every other code below 400 goes to the player as 200.
                writeHead(out, code == 206 ? "206 Partial Content" : "200 OK", type, length, contentRange);
            } catch (IOException e) {
                conn.disconnect();
                // A failed head means the player is gone, so the connection is dropped before
                // rethrowing.
                throw e;
            }
        }
        // The size after the slash: "bytes 0-499/2000" gives 2000, and "*" gives -1; without
        // Content-Range, Content-Length is used.
        long total = contentRange != null ? parseLong(contentRange.substring(contentRange.lastIndexOf('/') + 1)) : length;
        // Only a full 200, or a 206 whose range begins at byte 0, can fill a cache file from its
        // start.
        boolean fromZero = code == 200 || (contentRange != null && contentRange.startsWith("bytes 0-"));
        String key = CacheFiles.key(url, mIgnoreQuery);
        // A known total above the limit skips writing, while an unknown -1 passes. mWriting.add
        // runs last, so the slot is claimed only when every other condition holds.
        boolean write = fromZero && !mDisableCache && (mMaxSingleFileSize <= 0 || total <= mMaxSingleFileSize)
                && mWriting.add(key);
        CacheEntry entry = null;
        OutputStream file = null;
        long done = 0;
        try (InputStream in = conn.getInputStream()) {
            if (write) {
                entry = mConfig.cacheIndex.beginWrite(url);
                // The source info is stored before any data, with the total from the headers.
                mConfig.sourceInfoStore.put(url, total, type);
                file = new FileOutputStream(entry.path);
            }
            byte[] buf = new byte[8192];
            long percent = -1;
            // mStopped is checked before each read; stop also disconnects, so a blocked read
            // throws instead.
            for (int n; !job.mStopped && (n = in.read(buf)) != -1; ) {
                if (out != null) {
                    out.write(buf, 0, n);
                }
                done += n;
                if (file != null) {
                    file.write(buf, 0, n);
                    // Listeners hear only when the whole percent changes: with total 100000, 8192
                    // bytes gives 8 and 16384 gives 16.
                    if (total > 0 && done * 100 / total != percent) {
                        percent = done * 100 / total;
                        notifyStatus(url, (int) percent);
                    }
                }
            }
            // The entry is completed only when the job was not stopped and all bytes arrived or
            // the total was unknown; otherwise the finally just closes the file and isCached stays
            // false.
            if (file != null && !job.mStopped && (total < 0 || done == total)) {
                file.close();
                file = null;
                // With no known total, the real length is stored and 100 is reported, since the
                // loop sent no percentages.
                if (total < 0) {
                    mConfig.sourceInfoStore.put(url, done, type);
                    notifyStatus(url, 100);
                }
                // For each entry that markComplete returns, its source info is dropped as well.
                for (CacheEntry removed : mConfig.cacheIndex.markComplete(entry)) {
                    mConfig.sourceInfoStore.remove(removed.url);
                }
            }
        } finally {
            // The file is still open here after a stop, a short body or an exception.
            if (file != null) {
                file.close();
            }
            if (write) {
                // Only the thread that claimed the key frees it.
                mWriting.remove(key);
            }
            conn.disconnect();
            // Logged as network bytes, even after a failure.
            log(url, false, done);
        }
    }

    private static void writeHead(OutputStream out, String status, String type, long length, String contentRange)
            throws IOException {
        // Every response closes its connection, matching serve, which closes the socket after one
        // request.
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        head.append("Content-Type: ").append(type != null ? type : "application/octet-stream").append("\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        // A negative length omits the header, so the body ends when the socket closes.
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        if (contentRange != null) {
            head.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static long parseLong(String value) {
        try {
            // null, "*" and other non-numbers all become -1.
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private void notifyStatus(String url, int percent) {
        List<OnCacheStatusListener> list = mStatusListeners.get(CacheFiles.key(url, mIgnoreQuery));
        if (list != null) {
            for (OnCacheStatusListener listener : list) {
                listener.onCacheStatus(url, percent);
            }
        }
    }

    private void notifyError(String url, int code) {
        for (OnErrorListener listener : mErrorListeners) {
            listener.onError(url, code);
        }
    }

    private void log(String url, boolean fromCache, long bytes) {
        // Reading the field once means a concurrent setStatsCounter(null) cannot null it between
        // the check and the use.
        com.velberia.media.httpcache.stats.StatsCounter counter = mCounter;
        if (mStatsEnabled && counter != null) {
            String line = counter.record(url, fromCache, bytes);
            for (OnLogEventListener listener : mLogListeners) {
                listener.onLogEvent(line);
            }
        }
    }

    /** One transfer: a player request (with its socket) or a pre-download (socket null). */
    private static class Job {
        final String mUrl;
        final Socket mSocket;
        /**
         * Set on the fetch thread and read by stop on another thread.
         */
        volatile HttpURLConnection mConn;
        volatile boolean mStopped;

        Job(String url, Socket socket) {
            mUrl = url;
            mSocket = socket;
        }

        /**
         * The flag is set first; closing the socket fails player writes and disconnecting fails
         * reads, so the fetch loop ends either way.
         */
        void stop() {
            mStopped = true;
            try {
                if (mSocket != null) {
                    mSocket.close();
                }
            } catch (IOException e) {
                // already closed
            }
            HttpURLConnection conn = mConn;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Cache root and stores of a running proxy. */
    public static class Config {
        public File root;
        public SourceInfoStore sourceInfoStore;
        public CacheIndex cacheIndex;
    }

    /**
     * Builder: cache root, size limit (or file count limit), whether URL query parameters are
     * ignored in cache keys; build() starts the server.
     */
    public static class Builder {
        private File mRoot;
        /**
         * Default limit is 512 MiB.
         */
        private long mMaxSize = 512L * 1024 * 1024;
        private int mMaxCount;
        private boolean mIgnoreQuery;

        public Builder(Context context) {
            mRoot = CacheFiles.defaultRoot(context);
        }

        public Builder cacheRoot(File root) {
            mRoot = root;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            mMaxSize = maxSize;
            // Resets the count limit, so calling maxCacheSize after maxFilesCount cancels it.
            mMaxCount = 0;
            return this;
        }

        public Builder maxFilesCount(int maxCount) {
            mMaxCount = maxCount;
            return this;
        }

        public Builder ignoreQuery(boolean ignoreQuery) {
            mIgnoreQuery = ignoreQuery;
            return this;
        }

        /**
         * Both stores share one root and query flag; the constructor starts the server, and a bind
         * failure surfaces as IllegalStateException.
         */
        public HttpCacheProxy build() {
            Config config = new Config();
            config.root = mRoot;
            config.sourceInfoStore = new SourceInfoStore(mRoot, mIgnoreQuery);
            config.cacheIndex = new CacheIndex(mRoot, mMaxSize, mMaxCount, mIgnoreQuery);
            try {
                return new HttpCacheProxy(config, mIgnoreQuery);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
