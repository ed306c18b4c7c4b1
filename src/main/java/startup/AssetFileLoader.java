/*
 * Opens a named asset through an AssetManager and reports results to a LoadCallback. The
 * constructor records its inputs and sets sdkKey to a byte table chosen by the running API level.
 * openAssetStream returns a stream or null, calling onFailure2 directly in one failure case.
 * notifyCallback instead queues a CallbackRunnable carrying a code and payload on the given
 * executor.
 */
package startup;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
    public final String assetName;
    public final LoadCallback callback;
    public byte[] cachedKey;
    public final File file;
    public final Executor executor;
    public AssetEntry[] loaders;
    public boolean loaded = false;
    public final byte[] sdkKey;

    public AssetFileLoader(AssetManager assetManager, Executor executor2, LoadCallback loadCallback, String str, File file2) {
        this.executor = executor2;
        this.callback = loadCallback;
        this.assetName = str;
        this.file = file2;
        int i = Build.VERSION.SDK_INT;
        byte[] bArr = null;
        // API levels 24 to 34 map onto five tables, with neighbouring levels sharing one: for
        // example SDK 29 takes API_28_BYTES and SDK 33 takes API_31_BYTES, while any level outside
        // the range leaves sdkKey null.
        if (i >= 24 && i <= 34) {
            switch (i) {
                case 24:
                case 25:
                    bArr = VersionSupport.API_24_BYTES;
                    break;
                case 26:
                    bArr = VersionSupport.API_26_BYTES;
                    break;
                case 27:
                    bArr = VersionSupport.API_27_BYTES;
                    break;
                case 28:
                case 29:
                case 30:
                    bArr = VersionSupport.API_28_BYTES;
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    bArr = VersionSupport.API_31_BYTES;
                    break;
            }
        }
        this.sdkKey = bArr;
    }

    public final FileInputStream openAssetStream(AssetManager assetManager, String str) throws IOException {
        try {
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            // openFd throws FileNotFoundException for assets stored compressed in the package.
            // Only that case, recognised by the message text, is reported to onFailure2; any other
            // missing file quietly yields null, and other IOExceptions reach the caller.
            if (message == null || !message.contains("compressed")) {
                return null;
            }
            this.callback.onFailure2();
            return null;
        }
    }

    public final void notifyCallback(int i, Serializable serializable) {
        // The runnable runs on the executor's thread rather than the caller's, carrying mode 0
        // together with the code and payload.
        this.executor.execute(new CallbackRunnable(this, i, 0, serializable));
    }
}
