/*
 * Wraps a network response body so that reading it reports download progress. Content type and
 * length are delegated to the original body, while the source counts every byte read and posts a
 * FileLoadingBean carrying the total length and running count on RxBus after each read. Listeners
 * on that bus therefore get progress without the download code calling them directly.
 */
package com.belnora.xsds.utils.update.fileload;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import java.io.IOException;

public class FileResponseBody extends ResponseBody{

    Response originalResponse;

    public FileResponseBody(Response originalResponse) {
        this.originalResponse = originalResponse;
    }

    @Override public MediaType contentType() {
        return originalResponse.body().contentType();
    }

    @Override public long contentLength() {
        return originalResponse.body().contentLength();
    }

    @Override public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(originalResponse.body().source()) {
            // The count lives in the wrapper built by each source() call, so each call starts
            // again from zero.
            long bytesReaded = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytes = super.read(sink, byteCount);
                //如果下载完成了，bytes返回 -1
                bytesReaded += bytes == -1 ? 0 : bytes;
                // Posts after every read, including the final one that returns -1, so listeners
                // see the completed count a second time; contentLength() may be -1 when the server
                // sends no length.
                RxBus.getDefault().post(new FileLoadingBean(contentLength() , bytesReaded));
                return bytes;
            }
        });
    }
}
