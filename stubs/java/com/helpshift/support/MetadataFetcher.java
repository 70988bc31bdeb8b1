// Stand-in for the help-desk SDK's metadata supplier that answers with a snapshot.
package com.helpshift.support;

public interface MetadataFetcher {
    MetadataSnapshot call();
}
