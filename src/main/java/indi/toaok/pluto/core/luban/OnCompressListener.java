package indi.toaok.pluto.core.luban;

import java.io.File;

/**
 * Reports an ImageCompressor run on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    /**
     * The compressed file, or the source file itself when it was under the ignore size.
     */
    void onSuccess(File file);

    void onError(Throwable e);
}
