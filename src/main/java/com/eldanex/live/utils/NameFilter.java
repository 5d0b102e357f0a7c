package com.eldanex.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.StreamUtils;
import com.eldanex.live.lib.widget.app.BaseApplication;
import com.eldanex.live.sdk.SensitiveWordFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Forbidden words for nicknames, signatures and chat: one word a line, from a file (the list the
 * server sends, kept by SensitiveUpdateService) and from an asset. A text is refused when it
 * contains any of them, ignoring case. The lists are read on a TaskThread by init() and again by
 * reload(); until a read finishes, the words of the last read apply.
 */
public class NameFilter implements SensitiveWordFilter {

    private static final String TAG = "NameFilter";
    private static final NameFilter INSTANCE = new NameFilter();

    enum SourceType {
        FILE,
        ASSETS
    }

    private static final class Source {
        final SourceType type;
        final String path;

        Source(SourceType type, String path) {
            this.type = type;
            this.path = path;
        }
    }

    private final List<Source> sources = new ArrayList<>();
    private volatile Set<String> words = Collections.emptySet();

    public static NameFilter getInstance() {
        return INSTANCE;
    }

    private NameFilter() {
    }

    /**
     * A word list in the file at filePath (it may not exist yet).
     */
    public synchronized void loadIllegalWords(String filePath) {
        sources.add(new Source(SourceType.FILE, filePath));
    }

    /**
     * A word list among the app's assets.
     */
    public synchronized void loadSensitiveWords(String assetName) {
        sources.add(new Source(SourceType.ASSETS, assetName));
    }

    public void init() {
        new TaskThread(this).start();
    }

    /**
     * Reads the lists again, e.g. after the file was updated.
     */
    public void reload() {
        new TaskThread(this).start();
    }

    public boolean containsIllegalChar(String text) {
        return containsWord(text);
    }

    @Override
    public boolean check(String content) {
        return containsWord(content);
    }

    private boolean containsWord(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads every source into a new word set, then puts it in place at once.
     */
    void process() {
        List<Source> toRead;
        synchronized (this) {
            toRead = new ArrayList<>(sources);
        }
        Set<String> read = new HashSet<>();
        for (Source source : toRead) {
            InputStream in = null;
            try {
                switch (SourceTypeSwitchMap.value[source.type.ordinal()]) {
                    case 1:
                        File file = new File(source.path);
                        if (file.exists()) {
                            in = new FileInputStream(file);
                        }
                        break;
                    case 2:
                        Context context = BaseApplication.getInstance();
                        if (context != null) {
                            in = context.getAssets().open(source.path);
                        }
                        break;
                    default:
                        break;
                }
                if (in != null) {
                    readWords(in, read);
                }
            } catch (IOException e) {
                Logger2.logError(TAG, "cannot read word list " + source.path + ": " + e.getMessage());
            } finally {
                StreamUtils.close(in);
            }
        }
        words = read;
    }

    private static void readWords(InputStream in, Set<String> into) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            String word = line.trim().toLowerCase(Locale.ROOT);
            if (!word.isEmpty()) {
                into.add(word);
            }
        }
    }
}
