// Stand-in for the help-desk SDK's callback that supplies metadata for a new issue.
package com.helpshift.metadata;

import java.util.HashMap;

public interface MetadataCallable {
    HashMap call();
}
