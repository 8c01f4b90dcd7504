/*
 * Stores events as a queue of numbered text files named index.dtlog, each holding up to 200 lines.
 * The write position (writeHead file, writePointer line) and the read position (readHead,
 * readPointer) are loaded from Settings on construction and saved after each append and commit. An
 * EventReader copies the read position and reads ahead without moving it. Its commit later
 * advances the store and deletes fully read files, so a batch whose upload is never confirmed is
 * read again.
 */
package com.valnezo.core.event;

import android.content.Context;

import com.valnezo.core.storage.Settings;
import com.valnezo.sdk.TextCodec;
import com.valnezo.sdk.codec.gif.EventRecord;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public final class EventStore {

    private static final String EVENT_FILE_EXTENSION = ".dtlog";
    private static final int MAX_EVENT_COUNT_PER_FILE = 200;

    /**
     * The heads are file indexes, and the pointers count lines already read from or written to
     * those files.
     */
    private long readHead;
    private long writeHead;
    private int readPointer;
    private int writePointer;

    private File directory;

    EventStore(Context context) {
        directory = new File(context.getFilesDir(), "ValneZo" + File.separator + "events");
        directory.mkdirs();

        Settings settings = Settings.getInstance();
        readHead = settings.get(Settings.Key.DT_LOG_READ_HEAD, 0L);
        writeHead = settings.get(Settings.Key.DT_LOG_WRITE_HEAD, 0L);
        readPointer = settings.get(Settings.Key.DT_LOG_READ_POINTER, 0);
        writePointer = settings.get(Settings.Key.DT_LOG_WRITE_POINTER, 0);
    }

    final int getPendingCount() {
        // For example, readHead 2, readPointer 150, writeHead 3 and writePointer 40 give
        // (3-2)*200-150+40 = 90. A negative result is reported as -1.
        int pending = (int) (this.writeHead - this.readHead) * MAX_EVENT_COUNT_PER_FILE - this.readPointer + this.writePointer;
        return pending >= 0 ? pending : -1;
    }

    public final void append(EventRecord e) {
        if (e == null) {
            return;
        }

        if (writePointer >= MAX_EVENT_COUNT_PER_FILE) {
            writePointer = 0;
            writeHead++;
        }


        File file = fileFor(writeHead);
        BufferedWriter writer = null;
        try {
            // one event per line: encoded app id, open id and payload, separated by commas
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            writer.write(TextCodec.encode(e.getAppId()));
            writer.write(",");
            writer.write(TextCodec.encode(e.getOpenId()));
            writer.write(",");
            writer.write(TextCodec.encode(e.getPayload()));
            writer.newLine();
            // writePointer moves only after all three fields and the newline are written without
            // an exception.
            writePointer++;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // State is saved even when the write failed, so whatever pointers are current are
        // persisted.
        saveState();
    }

    /**
     * Works on its own copy of the read position, so reading leaves the store untouched until
     * commit. A reader that is never committed leaves the same events to be read again.
     */
    static final class EventReader {

        private final EventStore store;

        private long fileIndex;
        private int linesRead;

        EventReader(EventStore store) {
            this.store = store;
            this.linesRead = this.store.readPointer;
            this.fileIndex = this.store.readHead;
        }

        final List<EventRecord> readEvents(int maxCount) {
            List<EventRecord> events = new ArrayList<>(maxCount);

            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(store.fileFor(fileIndex)));

                // Skips the lines already consumed in the current file before collecting new ones.
                int n = linesRead;
                while (n-- > 0) {
                    reader.readLine();
                }

                while (maxCount > 0) {
                    String line = reader.readLine();

                    // At the end of a file the reader moves to the next index only if that file
                    // exists, resetting the line count to 0. Otherwise it stops with fewer than
                    // maxCount events.
                    if (line == null) {
                        // end of file, try next file
                        reader.close();
                        File nextFile = store.fileFor(fileIndex + 1);
                        if (!nextFile.exists()) {
                            // next file not exists, reading end
                            break;
                        }
                        fileIndex++;
                        linesRead = 0;
                        reader = new BufferedReader(new FileReader(nextFile));
                        continue;
                    }

                    try {
                        String[] tokens = line.split(",");

                        // Counted before decoding, so a line that fails to split or decode is
                        // still consumed, counts against maxCount and is skipped.
                        linesRead++;
                        maxCount--;

                        EventRecord event = new EventRecord(TextCodec.decode(tokens[0]), TextCodec.decode(tokens[1]), TextCodec.decode(tokens[2]));

                        events.add(event);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

            } catch (IOException ex) {
                // An IOException, such as a missing current file, ends the read, and the events
                // collected so far are returned.
                ex.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            return events;
        }

        final void commit() {
            // Moves the store to where this reader stopped and saves it, then deletes each .dtlog
            // file whose index is below the new readHead. The partly read current file is kept.
            store.readPointer = linesRead;
            store.readHead = fileIndex;
            store.saveState();

            for (File file : store.directory.listFiles(new EventFileFilter(store))) {
                long index = Long.MAX_VALUE;
                String filename = file.getName();
                if (filename.endsWith(EVENT_FILE_EXTENSION)) {
                    // The index is the name up to its first dot, so 12.dtlog gives 12. A prefix
                    // that is not a number throws NumberFormatException out of commit.
                    index = Long.valueOf(filename.substring(0, filename.indexOf('.')));
                }
                if (index < store.readHead) {
                    // commited event
                    file.delete();
                }
            }
        }

    }

    private void saveState() {
        Settings settings = Settings.getInstance();
        settings.put(Settings.Key.DT_LOG_READ_HEAD, readHead);
        settings.put(Settings.Key.DT_LOG_WRITE_HEAD, writeHead);
        settings.put(Settings.Key.DT_LOG_READ_POINTER, readPointer);
        settings.put(Settings.Key.DT_LOG_WRITE_POINTER, writePointer);
    }

    private File fileFor(long index) {
        // For example, index 7 maps to 7.dtlog inside the events directory.
        return new File(directory, String.valueOf(index) + EVENT_FILE_EXTENSION);
    }

}
