/*
 * Shows the platform biometric prompt for signing in as the stored user and company, and reports
 * the outcome to the given listener through onDataChanged. It passes true only on success, and
 * false on cancel, error or a failed attempt. All prompt callbacks run on the context's main
 * executor, so the toasts and listener calls happen on the main thread. Each report carries a
 * fresh BiometricLogin instance as its second argument.
 */
package app.biometric;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import b1.mobile.android.IDataChangeListener;
import app.mobile.util.AppSettings;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ToastUtils;

import java.util.concurrent.Executor;

import app.resources2.StringIds;

public class BiometricLogin {
    public static void authenticate(Context context, final IDataChangeListener listener) {
        final Executor executor = context.getMainExecutor();
        AppSettings setting=new AppSettings();

        // The TOUCH_ID_LOGIN resource is a format template: the user code fills its first
        // placeholder and the company code its second.
        String subtitle=String.format(ResourceUtil.getStringById(StringIds.TOUCH_ID_LOGIN),setting.getUserCode(),setting.getCompanyCode());

        BiometricPrompt mBiometricPrompt = new BiometricPrompt.Builder(context)
                .setTitle(ResourceUtil.getStringById(StringIds.TOUCH_ID_MODE_TITLE))
                .setSubtitle(subtitle)
                .setDescription("")
                .setNegativeButton(ResourceUtil.getStringById(StringIds.COMMON_CANCEL), executor, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDataChanged(false,new BiometricLogin());
                    }
                })
                .build();
        CancellationSignal mCancellationSignal = new CancellationSignal();
        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                ToastUtils.showToastWithIcon(errString.toString());
                listener.onDataChanged(false, new BiometricLogin());
            }
            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                ToastUtils.showToastWithIcon(helpString.toString());
            }
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                ToastUtils.showToast(ResourceUtil.getStringById(StringIds.OPERATION_SUCCESSFUL));
                listener.onDataChanged(true, new BiometricLogin());
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                ToastUtils.showToast(ResourceUtil.getStringById(StringIds.OPERATION_FAILURE));
                listener.onDataChanged(false, new BiometricLogin());
            }
        };
        mBiometricPrompt.authenticate(mCancellationSignal, executor, authenticationCallback);
    }
}
