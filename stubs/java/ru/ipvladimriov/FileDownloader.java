// Stand-in for the ru.ipvladimriov file downloader, which no registry serves: downloads each queued URL,
// one after another on a background thread (HttpURLConnection), into the folder it is given, under the
// last segment of the URL's path. Listeners are called on the main thread. A failed download is logged
// and leaves the queue with no call.
package ru.ipvladimriov;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileDownloader {
    final File folder;
    final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /** Queued or running URLs with their percent. */
    final Map<String, Integer> queue = new ConcurrentHashMap<>();
    final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "FileDownloader");
        thread.setDaemon(true);
        return thread;
    });
    final Handler main = new Handler(Looper.getMainLooper());

    public FileDownloader(File folder) {
        this.folder = folder;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public boolean isInQueue(String url) {
        return url != null && queue.containsKey(url);
    }

    /** The percent downloaded so far, 0 for a URL that isn't downloading. */
    public int getPercent(String url) {
        Integer percent = url == null ? null : queue.get(url);
        return percent != null ? percent : 0;
    }

    /** Queues {@code url} unless it is queued already. */
    public void addInQueue(String url) {
        if (queue.putIfAbsent(url, 0) == null) {
            worker.execute(() -> download(url));
        }
    }

    void download(String url) {
        try {
            String name = new File(new URL(url).getPath()).getName();
            File file = new File(folder, name.isEmpty() ? Integer.toHexString(url.hashCode()) : name);
            String path = file.getAbsolutePath();
            folder.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                long total = connection.getContentLengthLong();
                long done = 0;
                int percent = 0;
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int now = total > 0 ? (int) (done * 100 / total) : 0;
                    if (now != percent) {
                        percent = now;
                        queue.put(url, now);
                        final int reported = now;
                        main.post(() -> {
                            for (DownloadListener listener : listeners) listener.onDownloading(url, path, reported);
                        });
                    }
                }
            } finally {
                connection.disconnect();
            }
            main.post(() -> {
                queue.remove(url);
                for (DownloadListener listener : listeners) listener.onDownloaded(url, path);
            });
        } catch (Exception e) {
            Log.e("FileDownloader", "download of " + url + " failed", e);
            queue.remove(url);
        }
    }
}
