package b1.mobile.android;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/** The biometric prompt is a device: this stand-in recognises the finger that the test puts on it. */
@Implements(BiometricPrompt.class)
public class BiometricPromptStandIn {
    static boolean recognised = true;

    @Implementation
    protected void authenticate(CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        executor.execute(() -> {
            if (recognised) callback.onAuthenticationSucceeded(null);
            else callback.onAuthenticationFailed();
        });
    }
}
