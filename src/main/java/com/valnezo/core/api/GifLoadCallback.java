package com.valnezo.core.api;

import java.util.List;

/**
 * Result of loading the hot keyword list.
 */
public interface GifLoadCallback {

    void onSuccess(List<String> keywords);

    void onFailure(int code, String reason);
}
