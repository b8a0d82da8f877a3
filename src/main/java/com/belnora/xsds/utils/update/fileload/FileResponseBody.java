package com.belnora.xsds.utils.update.fileload;

import c.ab;
import c.ac;
import c.u;

import d.c_2;
import d.e;
import d.i;
import d.m;

import java.io.IOException;

public class FileResponseBody extends ac{

    ab originalResponse;

    public FileResponseBody(ab originalResponse) {
        this.originalResponse = originalResponse;
    }

    @Override public u contentType() {
        return originalResponse.h().contentType();
    }

    @Override public long contentLength() {
        return originalResponse.h().contentLength();
    }

    @Override public e source() {
        return m.a(new i(originalResponse.h().source()) {
            long bytesReaded = 0;
            @Override
            public long read(c_2 sink, long byteCount) throws IOException {
                long bytes = super.read(sink, byteCount);
                //如果下载完成了，bytes返回 -1
                bytesReaded += bytes == -1 ? 0 : bytes;
                RxBus.getDefault().post(new FileLoadingBean(contentLength() , bytesReaded));
                return bytes;
            }
        });
    }
}
