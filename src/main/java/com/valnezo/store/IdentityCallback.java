/*
 * Receives the open ID for the identity request started by AccessTokenProvider.authorize, stores
 * it on the provider, sets the shared flag and wakes the waiting thread, all under the provider's
 * lock.
 */
package com.valnezo.store;

import com.valnezo.core.net.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

final class IdentityCallback implements ResultCallback {

  private AccessTokenProvider provider;
  private AtomicBoolean ready;

  IdentityCallback(AccessTokenProvider provider, AtomicBoolean ready) {
    this.provider = provider;
    this.ready = ready;
  }

  @Override
  public final void onResult(String openId) {
    synchronized (this.provider) {
      this.provider.openId = openId;
      this.ready.set(true);
      this.provider.notifyAll();
    }
  }
}
