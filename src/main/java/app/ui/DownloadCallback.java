/*
 * Takes the result of an OkHttp call and streams a response body with a 2xx status into
 * outputFile, 4096 bytes at a time. It then reports success or failure to the DownloadListener
 * held in the shared DownloadState. The listener is read at each report, not at construction, so a
 * listener set later is still told. A null listener turns the report into a no-op. A network
 * error, a non-2xx code and a write error each end in onDownloadFailed.
 */
package app.ui;

import app.core.DownloadState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public final class DownloadCallback implements okhttp3.Callback {
    public final DownloadState callbackState;
    public final File outputFile;

    public DownloadCallback(DownloadState callbackState, File outputFile) {
        this.callbackState = callbackState;
        this.outputFile = outputFile;
    }

    public final void onFailure(Call call, IOException e) {
        DownloadListener downloadCallback = callbackState.listener;
        if (downloadCallback != null) {
            downloadCallback.onDownloadFailed();
        }

        e.printStackTrace();
    }

    // Writes a successful response body to the output file.
    public final void onResponse(Call call, Response response) {
        int respCode = response.code();
        // Only codes 200 to 299 count as success. A 404, for example, skips the write and reports
        // failure.
        if (200 <= respCode && respCode < 300) {
            okhttp3.ResponseBody responseBody = response.body();
            InputStream inputStream = responseBody.byteStream();
            try {
                try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                    byte[] data = new byte[4096];
                    // read returns -1 at the end of the stream. Each pass writes only the bytes
                    // read, so the last short chunk is written at its true length.
                    for (int read; (read = inputStream.read(data)) != -1;) {

                        fileOutputStream.write(data, 0, read);
                    }
                    // This runs inside the try-with-resources block, so completion is reported
                    // before the file stream is closed.
                    DownloadListener downloadCallback = callbackState.listener;
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadComplete();
                    }
                }
            } catch (IOException e) {

                DownloadListener downloadCallback = callbackState.listener;
                if (downloadCallback != null) {
                    downloadCallback.onDownloadFailed();
                }

                e.printStackTrace();
            }
        } else {

            DownloadListener downloadCallback = callbackState.listener;
            if (downloadCallback != null) {
                downloadCallback.onDownloadFailed();
            }
        }
        // Closing the response releases its body and connection.
        response.close();
    }
}
