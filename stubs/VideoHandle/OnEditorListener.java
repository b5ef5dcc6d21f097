// Stand-in for the FFmpeg wrapper's OnEditorListener (not served).
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
