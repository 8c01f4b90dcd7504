package com.ixdetec.bqmmsdk.model;

/**
 * A store API access token; expires is the lifetime in seconds as received, or the expiry time
 * in ms once stored.
 */
public final class AccessToken {

    public final String token;
    public final long expires;

    public AccessToken(String token, long expires) {
        this.token = token;
        this.expires = expires;
    }
}
