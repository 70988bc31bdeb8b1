/*
 * Runnable that registers a MetadataFetcher with SupportInternal through the same
 * setMetadataCallback entry point that callbacks use.
 */
package com.helpshift.support;

final class SetMetadataFetcherTask implements Runnable {

    final MetadataFetcher metadataFetcher;

    SetMetadataFetcherTask(final MetadataFetcher metadataFetcher) {
        this.metadataFetcher = metadataFetcher;
    }

    @Override
    public void run() {
        SupportInternal.setMetadataCallback(metadataFetcher);
    }
}
