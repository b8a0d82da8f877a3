/*
 * Carries one download progress update, counted in bytes.
 */
package com.belnora.xsds.utils.update.fileload;

/**
 * 下载进度：已读 progress / 总共 total 字节。
 */
public class FileLoadingBean {

    private long total;
    private long progress;

    /**
     * The constructor takes total before progress, the reverse of the argument order of
     * FileCallback.onLoading.
     */
    public FileLoadingBean(long total, long progress) {
        this.total = total;
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public long getProgress() {
        return progress;
    }
}
