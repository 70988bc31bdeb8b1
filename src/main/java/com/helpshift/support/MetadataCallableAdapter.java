/*
 * Wraps a MetadataFetcher as a MetadataCallback. Each call asks the fetcher for a snapshot and
 * returns it as a map, or returns null when the fetcher gives no snapshot.
 */
package com.helpshift.support;

import java.util.HashMap;

final class MetadataCallableAdapter implements MetadataCallback {

    final MetadataFetcher metadataFetcher;

    MetadataCallableAdapter(final MetadataFetcher metadataFetcher) {
        this.metadataFetcher = metadataFetcher;
    }

    @Override
    public HashMap call() {
        final MetadataSnapshot snapshot = metadataFetcher.call();
        if (snapshot != null) {
            return snapshot.toMap();
        }
        return null;
    }
}
