// Stand-in for the ru.ipvladimriov file downloader, which no registry serves; see FileDownloader.
package ru.ipvladimriov;

public interface DownloadListener {
    /** Called each time the whole-percent progress of {@code url} changes. */
    void onDownloading(String url, String localFullFileName, int downloadedPercent);

    /** Called once {@code url} is saved in full at {@code localFullFileName}. */
    void onDownloaded(String url, String localFullFileName);
}
