/*
 * Accepts only regular files whose names end in .dtlog, so commit in EventStore scans event logs
 * and skips any other entries.
 */
package com.valnezo.core.event;

import java.io.File;
import java.io.FileFilter;

final class EventFileFilter implements FileFilter {
    private EventStore store;

    EventFileFilter(EventStore store) {
        this.store = store;
    }

    @Override
    public final boolean accept(File pathname) {
        return pathname.isFile() && pathname.getName().endsWith(".dtlog");
    }
}
