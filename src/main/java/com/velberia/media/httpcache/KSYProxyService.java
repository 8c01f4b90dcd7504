/*
 * Wraps an HttpCacheProxy that caches media fetched over HTTP, letting callers configure it before
 * start and query or clear its cache afterwards. Settings such as cache root, size or file-count
 * limit, single-file limit, query handling and stats sit in fields until startServer() builds the
 * proxy from them. Listeners registered before then are parked in local collections and replayed
 * onto the proxy at start. Once the proxy exists, registrations go straight to it, and cache
 * queries read its config's cacheIndex and sourceInfoStore. shutDownServer() drops the proxy and
 * the parked listeners, so the methods fall back to their pre-start results of null, false, 0 or
 * doing nothing.
 */
package com.velberia.media.httpcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.velberia.media.httpcache.stats.OnLogEventListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class KSYProxyService {
    /**
     * 512 * 1024 * 1024 = 536,870,912 bytes, computed in int arithmetic, which fits because it is
     * below 2^31.
     */
    private static final long DEFAULT_MAX_CACHE_SIZE = 512 * 1024 * 1024;
    private HttpCacheProxy proxy;
    private File cacheRoot;
    private long maxCacheSize;
    /**
     * 0 means no file-count limit is chosen, and startServer() then applies maxCacheSize instead.
     */
    private int maxFilesCount;
    /**
     * Stays 0 until setMaxSingleFileSize() is called; startServer() passes it on only when it is
     * positive.
     */
    private long maxSingleFileSize;
    private boolean disableCache;
    private Context mContext;
    /**
     * Created once in the constructor, and the same object is injected into every proxy that
     * startServer() builds.
     */
    private com.velberia.media.httpcache.stats.StatsCounter counter;
    private boolean ignoreUrlSuffixParam;

    private boolean enableStatModule;


    /**
     * Keyed by URL, so only one pending listener per URL is kept; a second registration for the
     * same URL before start replaces the first.
     */
    private HashMap<String, OnCacheStatusListener> onCacheStatusListeners = new HashMap<>();
    /**
     * Copy-on-write, so the loops in startServer() walk a snapshot even if the list changes during
     * iteration.
     */
    private List<OnErrorListener> onErrorListeners = new CopyOnWriteArrayList<>();
    private List<OnLogEventListener> onLogEventListeners = new CopyOnWriteArrayList<>();

    /**
     * 遍历缓存索引中的全部条目，并按地址逐一通知代理
     */
    private void gatherDeleteCacheMessages() {
        if (proxy == null) {
            return;
        }
        // Must read the index before it is cleared; each entry, complete or not, yields one
        // onCacheDeleted call.
        List<CacheEntry> deleteEntries = proxy.getConfig().cacheIndex.getAll();
        for (CacheEntry entry : deleteEntries) {
            proxy.onCacheDeleted(entry.url);
        }
    }

    /**
     * Returns 0 before start. Otherwise it gives an integer percent clamped to 0..100, and 100
     * when totalSize is 0. Example: 300 of 1,200 bytes gives 300*100/1200 = 25, while 1,500 of
     * 1,200 gives 125, clamped to 100.
     */
    private int getFileCachingPercents(long downloadSize, long totalSize) {
        if (proxy == null)
            return 0;
        // The product is formed in long before the cast, and integer division truncates, e.g. 999
        // of 1,000 bytes gives 99.
        int percents = totalSize != 0 ? (int) (downloadSize * 100 / totalSize) : 0;
        if (percents < 0) {
            percents = 0;
        }
        // 如果文件大小信息没有返回,会出现分母为0，导致程序崩溃
        if (totalSize != 0) {
            percents = percents > 100 ? 100 : percents;
        } else {
            percents = 100;
        }

        return percents;
    }

    public static String getVersion() {
        return "1.3.0";
    }


    /**
     * Only records defaults; no proxy exists until startServer(), so until then the query methods
     * return their pre-start results.
     */
    public KSYProxyService(Context context) {
        this.cacheRoot = CacheFiles.defaultRoot(context);
        this.maxCacheSize = DEFAULT_MAX_CACHE_SIZE;
        this.maxFilesCount = 0;
        this.disableCache = false;
        // Holding the application context keeps this object from retaining whatever Context was
        // passed in, such as an Activity.
        mContext = context.getApplicationContext();
        counter = new com.velberia.media.httpcache.stats.StatsCounter(mContext);
        enableStatModule = true;
        ignoreUrlSuffixParam = false;
    }

    /**
     * Does nothing unless both records for the URL exist. An IOException stops the remaining
     * deletions, but proxy.onCacheDeleted(videoUrl) still runs.
     */
    public void cleanCache(String videoUrl) {
        if (proxy == null) {
            return;
        }
        // stopAll() acts on the whole proxy, not only videoUrl, before any record is touched.
        proxy.stopAll();
        CacheIndex cacheIndex = proxy.getConfig().cacheIndex;
        SourceInfoStore contentInfoStore = proxy.getConfig().sourceInfoStore;

        CacheEntry entry = cacheIndex.get(videoUrl);
        SourceInfo sourceInfo = contentInfoStore.get(videoUrl);

        //Fixme: 此处是否需要保护，如果contentInfoStore为空，媒体文件也不删除?
        if(entry != null && sourceInfo != null){

            File tempFile = new File(entry.path);
            try {
                // Removal order is source info, then the file, then the index entry; if the file
                // delete throws, the source info is already gone but the index entry remains.
                contentInfoStore.remove(videoUrl);
                CacheFiles.delete(tempFile);
                cacheIndex.remove(videoUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            proxy.onCacheDeleted(videoUrl);
        }
    }

    /**
     * No-op before startServer(). Keep gatherDeleteCacheMessages() ahead of cacheIndex.clear() and
     * sourceInfoStore.clear(), since it reads the entry list from the same object.
     */
    public void cleanCaches() {
        if (proxy == null) {
            return;
        }
        try {
            proxy.stopAll();
            // getCacheRoot() returns the root the running proxy was built with, which differs from
            // the cacheRoot field if setCacheRoot() was called after start.
            CacheFiles.clear(getCacheRoot());
            gatherDeleteCacheMessages();
            proxy.getConfig().cacheIndex.clear();
            proxy.getConfig().sourceInfoStore.clear();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null before start, for uncached URLs, and when the proxy reports the URL cached but
     * the index has no entry; otherwise the file at the indexed path.
     */
    public File getCacheFile(String videoUrl) {
        if (proxy == null) {
            return null;
        }
        File result = null;
        // get cache file from cache index
        if (isCached(videoUrl)) {
            CacheEntry entry = proxy.getConfig().cacheIndex.get(videoUrl);
            if (entry == null) {
                return null;
            }
            result = new File(entry.path);
        }

        return result;
    }

    /**
     * Reads the running proxy's config, so it reflects the root in effect at startServer(), not
     * later setCacheRoot() calls.
     */
    public File getCacheRoot() {
        if (proxy == null) {
            return null;
        }
        return proxy.getConfig().root;
    }

    /**
     * Only entries with complete set are listed; getCachingPercentsList() covers those with
     * complete unset. Returns null, not an empty map, before start.
     */
    public HashMap<String, File> getCachedFileList() {
        if (proxy == null) {
            return null;
        }
        List<CacheEntry> entries = proxy.getConfig().cacheIndex.getAll();
        HashMap<String, File> files = new HashMap<>();

        for (CacheEntry entry : entries) {
            if (entry.complete) {
                files.put(entry.url, new File(entry.path));
            }
        }

        return files;
    }


    /**
     * Builds a MINI_KIND video thumbnail from the cached file's path; ThumbnailUtils itself
     * returns null when it cannot decode the file.
     */
    public Bitmap getCachedFileThumbnail(String videoUrl) {
        if (proxy == null) {
            return null;
        }
        if (isCached(videoUrl)) {
            CacheEntry entry = proxy.getConfig().cacheIndex.get(videoUrl);
            if(entry == null){
                return null;
            }
            return ThumbnailUtils.createVideoThumbnail(entry.path, MediaStore.Images.Thumbnails.MINI_KIND);
        }

        return null;
    }

    /**
     * Returns 0 before start and when either record for the URL is missing, and 100 once cached.
     * Otherwise it compares the file length on disk with sourceInfo.length.
     */
    public Integer getCachingPercent(String videoUrl) {
        if (proxy == null) {
            return 0;
        }
        if (isCached(videoUrl)) {
            return 100;
        } else {
            int cachePercent = 0;
            SourceInfo sourceInfo = proxy.getConfig().sourceInfoStore.get(videoUrl);
            CacheEntry entry = proxy.getConfig().cacheIndex.get(videoUrl);
            if(sourceInfo == null || entry == null){
                return 0;
            }
            File cacheFile = new File(entry.path);
            // The file's length on disk stands for the bytes fetched so far; e.g. 5,000,000 of
            // 20,000,000 bytes gives 25.
            cachePercent = getFileCachingPercents(cacheFile.length(), sourceInfo.length);
            return cachePercent;
        }
    }

    /**
     * Lists a percent only for incomplete entries that also have source info; complete entries and
     * those without source info are left out. Returns null before start.
     */
    public HashMap<String, Integer> getCachingPercentsList() {
        if (proxy == null) {
            return null;
        }

        List<CacheEntry> entries = proxy.getConfig().cacheIndex.getAll();
        HashMap<String, Integer> percents = new HashMap<>();

        for (CacheEntry entry : entries) {
            if (entry.complete == false) {
                SourceInfo sourceInfo = proxy.getConfig().sourceInfoStore.get(entry.url);

                if (sourceInfo == null) {
                    continue;
                }
                File cacheFile = new File(entry.path);
                percents.put(entry.url, getFileCachingPercents(cacheFile.length(), sourceInfo.length));
            }

        }

        return percents;
    }

    public String getProxyUrl(String videoUrl) {
        if (proxy == null) {
            return null;
        }
        return proxy.getProxyUrl(videoUrl);
    }


    /**
     * With isFirstPlay true, cleanCache() removes this URL's cached data and stops all proxy
     * activity before the proxy URL is built.
     */
    public String getProxyUrl(String mUrl, boolean isFirstPlay) {
        if (proxy == null) {
            return null;
        }

        if (isFirstPlay) {
            // 先清除该地址已有的缓存
            cleanCache(mUrl);
        }
        return proxy.getProxyUrl(mUrl);
    }

    public boolean isCached(String videoUrl) {
        if (proxy == null) {
            return false;
        }
        return proxy.isCached(videoUrl);
    }

    /**
     * Before start the listener is parked and replayed in startServer(); after start it goes only
     * to the proxy, so it is not replayed after a shutdown and restart.
     */
    public void registerCacheStatusListener(OnCacheStatusListener listener, String videoUrl) {
        if (proxy == null) {
            onCacheStatusListeners.put(videoUrl, listener);
        } else {
            proxy.registerCacheStatusListener(listener, videoUrl);
        }
    }


    public void registerErrorListener(OnErrorListener errorListener) {
        if (proxy == null) {
            onErrorListeners.add(errorListener);
        } else {
            proxy.registerErrorListener(errorListener);
        }
    }

    public void registerLogEventListener(OnLogEventListener listener) {
        if (proxy == null) {
            onLogEventListeners.add(listener);
        } else {
            proxy.registerLogEventListener(listener);
        }

    }

    /**
     * Only takes effect at the next startServer(); a running proxy keeps its root.
     */
    public void setCacheRoot(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    /**
     * 设置统计功能是否生效
     *
     * @param enableStatModule true:生效 false:失效
     */
    public void setEnableStatModule(boolean enableStatModule) {
        this.enableStatModule = enableStatModule;
        if (proxy == null) {
            return;
        }
        proxy.setEnableStats(enableStatModule);
    }

    public void setIgnoreUrlSuffixParam(boolean ignore) {
        ignoreUrlSuffixParam = ignore;
    }


    /**
     * Resets maxFilesCount to 0, so a later setMaxCacheSize() switches startServer() back to the
     * size limit; the last call decides which limit applies.
     */
    public void setMaxCacheSize(long size) {
        this.maxCacheSize = size;
        this.maxFilesCount = 0;
    }


    /**
     * A nonzero count makes the next startServer() use a file-count limit instead of maxCacheSize.
     */
    public void setMaxFilesCount(int count) {
        this.maxFilesCount = count;
    }

    /**
     * Unlike the other limit setters, this one also applies to a running proxy.
     */
    public void setMaxSingleFileSize(long size) {
        this.maxSingleFileSize = size;
        if (proxy != null) {
            proxy.setMaxSingleFileSize(size);
        }
    }

    /**
     * Parked listeners are cleared too; listeners handed straight to the proxy go with it and must
     * be registered again after a restart.
     */
    public void shutDownServer() {
        if (proxy != null) {
            proxy.shutdown();
            proxy = null;
            onCacheStatusListeners.clear();
            onErrorListeners.clear();
            onLogEventListeners.clear();
        }
    }

    public void startPreDownload(String videoUrl) {
        if (proxy == null) {
            return;
        }
        proxy.startPreDownload(videoUrl);
    }

    /**
     * Does nothing once started. The builder gets maxCacheSize when maxFilesCount is 0, otherwise
     * maxFilesCount. Parked listeners are replayed but stay parked, and the single-file limit,
     * disable flag and stats settings are applied.
     */
    public void startServer() {

        if (proxy == null) {
            if (maxFilesCount == 0) {
                proxy = new HttpCacheProxy.Builder(this.mContext).cacheRoot(cacheRoot).maxCacheSize(maxCacheSize).ignoreQuery(ignoreUrlSuffixParam).build();
            } else {
                proxy = new HttpCacheProxy.Builder(this.mContext).cacheRoot(cacheRoot).maxFilesCount(maxFilesCount).ignoreQuery(ignoreUrlSuffixParam).build();
            }
            //数据缓存
            for (Map.Entry<String, OnCacheStatusListener> entry : onCacheStatusListeners.entrySet()) {
                proxy.registerCacheStatusListener(entry.getValue(), entry.getKey());
            }
            if(maxSingleFileSize > 0){
                proxy.setMaxSingleFileSize(maxSingleFileSize);
            }
            proxy.setDisableCache(disableCache);
            //状态统计
            proxy.setStatsCounter(counter);//注入统计库对象
            proxy.setEnableStats(enableStatModule);//控制统计功能是否生效

            for (OnErrorListener errorListener : onErrorListeners) {
                proxy.registerErrorListener(errorListener);
            }
            for (OnLogEventListener listener : onLogEventListeners) {
                proxy.registerLogEventListener(listener);
            }
        }
    }

    public void stopPreDownload(String videoUrl) {
        if (proxy == null) {
            return;
        }
        proxy.stopPreDownload(videoUrl);
    }

    /**
     * Before start, removal is by URL only: the listener argument is not checked, and whatever
     * listener is parked for that URL is dropped.
     */
    public void unregisterCacheStatusListener(OnCacheStatusListener listener, String videoUrl) {
        if (proxy == null) {
            if (onCacheStatusListeners.containsKey(videoUrl)) {
                onCacheStatusListeners.remove(videoUrl);
            }
        } else {
            proxy.unregisterCacheStatusListener(listener, videoUrl);
        }
    }

    public void unregisterErrorListener(OnErrorListener errorListener) {
        if (proxy == null) {
            onErrorListeners.remove(errorListener);
        } else {
            proxy.unregisterErrorListener(errorListener);
        }
    }

    public void unregisterLogEventListener(OnLogEventListener listener) {
        if (proxy == null) {
            onLogEventListeners.remove(listener);
        } else {
            proxy.unregisterLogEventListener(listener);
        }
    }
}
