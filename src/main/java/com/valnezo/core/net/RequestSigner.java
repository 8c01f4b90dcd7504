/*
 * Builds the parameters every API call carries and signs them. Callers put the common values into
 * a map with addCommonParams, add their own entries, then pass the same map to sign and store the
 * result under a key of their own afterwards, so the signature never covers itself.
 */
package com.valnezo.core.net;

import android.os.Build;
import android.text.TextUtils;

import com.valnezo.sdk.SdkManager;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Common request parameters and their signature.
 */
public final class RequestSigner {

    private RequestSigner() {
    }

    public static void addCommonParams(HashMap<String, String> params, String appId, String deviceId) {
        params.put("app_id", appId);
        params.put("device_no", deviceId);
        params.put("os", "Android" + Build.VERSION.RELEASE);
        params.put("sdk_version", "1.2.1");
        // Millisecond time of the call, so the signed input differs from one request to the next.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Upper-case digest of path + "k1=v1&k2=v2..." (keys sorted) + secret.
     */
    public static String sign(String path, String secret, HashMap<String, String> params)
            throws NoSuchAlgorithmException {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        List<String> pairs = new ArrayList<>();
        for (String key : keys) {
            pairs.add(key + "=" + params.get(key));
        }
        return SdkManager.digest(path + TextUtils.join("&", pairs) + secret).toUpperCase();
    }
}
