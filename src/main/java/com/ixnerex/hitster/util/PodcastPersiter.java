/*
 * Tracks podcast episodes queued for download to external storage and persists which of them have
 * local files. savePodcast and saveEpisode record each episode in episodeMap keyed by getFile(),
 * the same string queued on the FileDownloader and passed back as url. The download listener looks
 * that url up to report progress, set the local file, store the podcast and write both maps to the
 * state file. restoreState reloads the maps and prunes entries whose files are gone, and the query
 * methods answer from these maps or the downloader queue.
 */
package com.ixnerex.hitster.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.PodcastEpisode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.ipvladimriov.DownloadListener;
import ru.ipvladimriov.FileDownloader;

public class PodcastPersiter {

    static String T = "PodcastPersiter";

    /**
     * Keyed by getFile(); holds queued episodes whose local file is still null as well as finished
     * ones.
     */
    private Map<String, PodcastEpisode> episodeMap = new HashMap<>();
    /**
     * Keyed by podcast id; a podcast is added here only when one of its episodes finishes
     * downloading.
     */
    private Map<String, Podcast> podcasts = new HashMap<>();
    private File stateFile = null;

    private FileDownloader fileDownloader;

    private List<PodcastPersisterListener> listeners = new ArrayList<>();

    /**
     * An unmounted external storage only shows a toast; the state file and download folder are
     * still set up under the folder named by R.string.folder_name. A logging listener is
     * registered for every event.
     */
    public PodcastPersiter(Context context) {
        super();
        Log.d(T, "PodcastPersiter created");
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(context, "\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405 \u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405 \u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405", Toast.LENGTH_SHORT).show();
        }
        File sdFolder = new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.folder_name));
        // saveState writes and restoreState reads only this file.
        stateFile = new File(sdFolder, "PodcastPersiter_1.2.bin");
        fileDownloader = new FileDownloader(sdFolder);
        // downloadListener is a field initializer, which runs before the constructor body, so it
        // is already non-null here.
        fileDownloader.addListener(downloadListener);
        this.addListener(new PodcastPersisterListener() {
            @Override
            public void onPodcastStartDownloading(Podcast podcast) {
                Log.d(T, "onPodcastStartDownloading " + podcast.getId());
            }

            @Override
            public void onPodcastDownloaded(Podcast podcast) {
                Log.d(T, "onPodcastDownloaded " + podcast.getId());
            }

            @Override
            public void onPodcastEpisodeStartDownloading(PodcastEpisode podcastEpisode) {
                Log.d(T, "onPodcastEpisodeStartDownloading " + podcastEpisode.getId());
            }

            @Override
            public void onPodcastEpisodeDownloaded(PodcastEpisode podcastEpisode) {
                Log.d(T, "onPodcastEpisodeDownloaded " + podcastEpisode.getId());
            }

            @Override
            public void onPodcastEpisodeDownloading(PodcastEpisode podcastEpisode, int percent) {
                Log.d(T, "!!!!!onPodcastEpisodeDownloaded " + podcastEpisode.getId() + ", percent " + percent);
            }
        });
    }

    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloading(String url, String localFullFileName, int downloadedPercent) {
            Log.d(T, "####File percent " + downloadedPercent);
            // Progress for a url with no entry in episodeMap is ignored.
            PodcastEpisode episode = episodeMap.get(url);
            if (episode != null) {
                for (PodcastPersisterListener listener : listeners) {
                    listener.onPodcastEpisodeDownloading(episode, downloadedPercent);
                }
            }
        }

        @Override
        public void onDownloaded(String url, String localFullFileName) {
            Log.d(T, "File downloaded");
            PodcastEpisode episode = episodeMap.get(url);
            if (episode != null) {
                // The local file is set, the podcast stored and the state saved before any
                // listener runs, so listeners that query this object see the finished download.
                episode.setLocalFile(new File(localFullFileName));
                Podcast podcast = episode.getPodcast();
                podcasts.put(podcast.getId(), podcast);
                saveState();
                // The podcast is reported complete only if every episode in its own episode list
                // has a local file; with 3 episodes and one still null, only
                // onPodcastEpisodeDownloaded fires.
                boolean all = true;
                for (PodcastEpisode e : podcast.getEpisodes()) {
                    if (e.getLocalFile() == null) {
                        all = false;
                        break;
                    }
                }
                for (PodcastPersisterListener listener : listeners) {
                    listener.onPodcastEpisodeDownloaded(episode);
                    if (all) listener.onPodcastDownloaded(podcast);
                }
            }
        }
    };

    /**
     * The entry is removed only when a local file exists and File.delete succeeds; a still-queued
     * episode, or one whose delete fails, stays. Once the podcast has no episodes left in
     * episodeMap, it is dropped from podcasts.
     */
    public void removeEpisode(PodcastEpisode episode) {
        if (episodeMap.containsKey(episode.getFile())) {
            if (episodeMap.get(episode.getFile()).getLocalFile() != null
                    && episodeMap.get(episode.getFile()).getLocalFile().delete()) {
                episodeMap.remove(episode.getFile());
                if (getPodcastEpisodes(episode.getPodcast().getId()).size() == 0) {
                    podcasts.remove(episode.getPodcast().getId());
                }
            }
        }
    }

    /**
     * Returns the position in the list from getPodcasts() of the stored podcast with the same id,
     * or -1 when there is none; that position matches the order getPodcasts() produces from the
     * map.
     */
    private int indexOfPodcast(Podcast podcast) {
        for (int i = 0; i < podcasts.size(); i++) {
            Podcast p = getPodcasts().get(i);
            if (p.getId().equals(podcast.getId())) {
                return i;
            }
        }
        return -1;
    }

    public Podcast getPodcast(String id) {
        return podcasts.get(id);
    }

    /**
     * Checks the stored podcast with the same id rather than the argument: true only if it exists
     * and every episode in its list has a local file; an unknown id gives false.
     */
    public boolean isDownloaded(Podcast podcast) {
        Podcast p = null;
        int pIndex = indexOfPodcast(podcast);
        if (pIndex != -1) {
            p = getPodcasts().get(pIndex);
        }
        if (p != null) {
            for (PodcastEpisode e : p.getEpisodes()) {
                if (e.getLocalFile() == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public PodcastEpisode getEpisodeFromStorage(String file) {

        PodcastEpisode episodeFromStorage = episodeMap.get(file);

        return episodeFromStorage;
    }

    /**
     * True when the podcast is not fully downloaded yet episodeMap holds at least one of its
     * episodes, e.g. 2 of 3 episodes done, or all 3 queued with none done and the podcast not
     * stored yet.
     */
    public boolean isDownloading(Podcast podcast) {
        return !isDownloaded(podcast) && !getPodcastEpisodes(podcast.getId()).isEmpty();
    }

    /**
     * Linear scan of episodeMap by podcast id; returns a new list, which is empty when nothing
     * matches.
     */
    public ArrayList<PodcastEpisode> getPodcastEpisodes(String podcastID) {
        ArrayList<PodcastEpisode> podcastEpisodes = new ArrayList<>();
        for (PodcastEpisode ep : episodeMap.values()) {
            if (ep.getPodcast().getId().equals(podcastID)) {
                podcastEpisodes.add(ep);
            }
        }
        return podcastEpisodes;
    }

    /**
     * Looks up by getFile(), so a different instance with the same file string counts as
     * downloaded.
     */
    public boolean isDownloaded(PodcastEpisode podcastEpisode) {
        PodcastEpisode ep = episodeMap.get(podcastEpisode.getFile());
        return ep != null && ep.getLocalFile() != null;
    }

    /**
     * Returns 0 for a null, unknown or not-yet-downloaded episode; otherwise it reads the duration
     * from the local file.
     */
    public int getEpisodeDuration(PodcastEpisode podcastEpisode) {
        if (podcastEpisode == null || !episodeMap.containsKey(podcastEpisode.getFile())
                || episodeMap.get(podcastEpisode.getFile()).getLocalFile() == null) {
            return 0;
        } else {
            return getDuration(episodeMap.get(podcastEpisode.getFile()).getLocalFile().getPath());
        }
    }

    /**
     * METADATA_KEY_DURATION is a string in milliseconds. Missing metadata gives 0, and a
     * non-numeric value makes parseInt throw NumberFormatException. release runs in finally and
     * its exceptions are swallowed, so they can't replace the result.
     */
    private int getDuration(String filePath) {
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(filePath);
            String duration =
                    metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return 0;
            }
            return Integer.parseInt(duration);
        } finally {
            try {
                metaRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Asks the downloader whether the file string is queued, independently of episodeMap.
     */
    public boolean isDownloading(PodcastEpisode podcastEpisode) {
        return fileDownloader.isInQueue(podcastEpisode.getFile());
    }

    public int getPercent(PodcastEpisode podcastEpisode) {
        return fileDownloader.getPercent(podcastEpisode.getFile());
    }


    /**
     * Writes episodeMap, then podcasts, with Java serialization; restoreState reads them back in
     * that same order. Any failure is rethrown unchecked, so it reaches the caller, including the
     * download callback.
     */
    public void saveState() {
        Log.d(T, "saveState");
        try (FileOutputStream fos = new FileOutputStream(stateFile)) {
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(episodeMap);
            oos.writeObject(podcasts);
            // Closing the object stream flushes its buffered data before try-with-resources closes
            // the file stream.
            oos.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Does nothing when no state file exists. Otherwise it replaces both maps with the saved ones,
     * drops episodes whose local file is null or no longer exists, puts back queued episodes from
     * the previous in-memory map, and then drops podcasts that have no episodes left.
     */
    public void restoreState() {
        Log.d(T, "restoreState");
        if (stateFile.exists()) {
            try (FileInputStream fis = new FileInputStream(stateFile)) {
                ObjectInputStream ois = new DecompressibleInputStream(fis);
                // Keeps the pre-restore map so episodes queued in this session survive its
                // replacement.
                Map<String, PodcastEpisode> running = this.episodeMap;
                this.episodeMap = (Map<String, PodcastEpisode>) ois.readObject();
                this.podcasts = (Map<String, Podcast>) ois.readObject();
                ois.close();
                // Removing through the iterator avoids ConcurrentModificationException while the
                // map is being walked.
                Iterator<Map.Entry<String, PodcastEpisode>> iterator = this.episodeMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, PodcastEpisode> e = iterator.next();
                    if (e.getValue().getLocalFile() == null) {
                        iterator.remove();
                    } else {
                        boolean fileExists = e.getValue().getLocalFile().exists();
                        if (!fileExists) {
                            iterator.remove();
                        }
                    }
                }
                // Episodes still downloading are kept, so their files are recorded when they finish.
                for (PodcastEpisode e : running.values()) if (isDownloading(e)) episodeMap.put(e.getFile(), e);
                // Runs after the episode pass, so getPodcastEpisodes sees the pruned and refilled
                // map.
                Iterator<Map.Entry<String, Podcast>> iteratorPodcast = this.podcasts.entrySet().iterator();
                while (iteratorPodcast.hasNext()) {
                    Map.Entry<String, Podcast> podcast = iteratorPodcast.next();
                    if (getPodcastEpisodes(podcast.getKey()).size() == 0) {
                        iteratorPodcast.remove();
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * Object stream used by restoreState that substitutes the local class descriptor whenever a
     * saved class's serialVersionUID differs from the local one.
     */
    private class DecompressibleInputStream extends ObjectInputStream {

        public DecompressibleInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
            ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();
            // If the suid of the stream class version is different than the local class version then
            // return the local class version.
            Class localClass = Class.forName(resultClassDescriptor.getName());
            if (localClass == null) {
                System.out.println("No local class for " + resultClassDescriptor.getName());
                return resultClassDescriptor;
            }
            ObjectStreamClass localClassDescriptor = ObjectStreamClass.lookup(localClass);
            if (localClassDescriptor != null) { // only if class implements serializable

                final long localSUID = localClassDescriptor.getSerialVersionUID();
                final long streamSUID = resultClassDescriptor.getSerialVersionUID();

                if (streamSUID != localSUID) { // check for serialVersionUID mismatch.
                    final StringBuffer s = new StringBuffer("Overriding serialized class version mismatch: ");
                    s.append("local serialVersionUID = ").append(localSUID);
                    s.append(" stream serialVersionUID = ").append(streamSUID);
                    Exception e = new InvalidClassException(s.toString());
                    // The InvalidClassException is only built for this printed message and is
                    // never thrown.
                    System.out.println("Potentially Fatal Deserialization Operation. " + e);
                    resultClassDescriptor = localClassDescriptor; // Use local class descriptor for deserialization


                }
            }
            return resultClassDescriptor;
        }
    }


    /**
     * Fires onPodcastStartDownloading once, then queues every episode, each of which fires its own
     * start event; the podcast itself is stored only when an episode finishes.
     */
    public void savePodcast(Podcast podcast) {
        for (PodcastPersisterListener listener : listeners) {
            listener.onPodcastStartDownloading(podcast);
        }
        //download episodes

        for (PodcastEpisode episode : podcast.getEpisodes()) {
            downloadEpisode(episode);

        }
    }

    public void saveEpisode(PodcastEpisode episode) {
        downloadEpisode(episode);
    }

    /**
     * The episode is recorded before being queued so that a progress or completion callback for
     * its url can find it; calling again for the same file overwrites the entry with the new
     * instance.
     */
    private void downloadEpisode(PodcastEpisode episode) {
        episodeMap.put(episode.getFile(), episode);
        fileDownloader.addInQueue(episode.getFile());
        for (PodcastPersisterListener listener : listeners) {
            listener.onPodcastEpisodeStartDownloading(episode);
        }
    }

    /**
     * Returns a fresh copy in HashMap value order, which is unspecified.
     */
    public ArrayList<Podcast> getPodcasts () {
        return new ArrayList<>(podcasts.values());
    }

    /**
     * Duplicates are allowed: a listener added twice gets each event twice, and removeListener
     * removes one occurrence.
     */
    public void addListener(PodcastPersisterListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PodcastPersisterListener listener) {
        listeners.remove(listener);
    }

    /**
     * Callbacks run in the downloader's callback or in the caller's thread, in registration order,
     * with the constructor's logging listener first.
     */
    public interface PodcastPersisterListener {
        void onPodcastStartDownloading(Podcast podcast);

        void onPodcastDownloaded(Podcast podcast);

        void onPodcastEpisodeStartDownloading(PodcastEpisode podcastEpisode);

        void onPodcastEpisodeDownloaded(PodcastEpisode podcastEpisode);

        void onPodcastEpisodeDownloading(PodcastEpisode podcastEpisode, int percent);
    }
}
