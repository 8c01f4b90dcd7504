package com.dalvonia.im.util;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/** One fingerprint check at a time through FingerprintManagerCompat. */
public class FingerprintManagerUtil {
    private static CancellationSignal sCancellationSignal;

    /**
     * Tells the listener onNonsupport without a sensor, onEnrollFailed without enrolled fingers,
     * otherwise onAuthenticationStart and then the system's answers.
     */
    public static void startFingerprinterVerification(Context context,
                                                      final FingerprintListenerAdapter listener) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        if (!manager.isHardwareDetected()) {
            listener.onNonsupport();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            listener.onEnrollFailed();
            return;
        }
        cancel();
        sCancellationSignal = new CancellationSignal();
        listener.onAuthenticationStart();
        manager.authenticate(null, 0, sCancellationSignal,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        listener.onAuthenticationError(errMsgId, errString);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        listener.onAuthenticationHelp(helpMsgId, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        listener.onAuthenticationSucceeded(result);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        listener.onAuthenticationFailed();
                    }
                }, null);
    }

    /** Stops the running check, if any. */
    public static void cancel() {
        if (sCancellationSignal != null) {
            sCancellationSignal.cancel();
            sCancellationSignal = null;
        }
    }

    /** Override the answers you need; the rest do nothing. */
    public static class FingerprintListenerAdapter {
        public void onAuthenticationStart() {
        }

        public void onNonsupport() {
        }

        public void onEnrollFailed() {
        }

        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }

        public void onAuthenticationError(int errMsgId, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }
    }
}
