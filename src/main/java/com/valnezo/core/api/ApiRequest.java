package com.valnezo.core.api;

/**
 * A request the SDK core runs on its handler thread (see ValnezoSdk.sendRequest).
 */
public interface ApiRequest {
}
