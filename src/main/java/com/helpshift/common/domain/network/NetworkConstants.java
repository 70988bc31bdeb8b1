package com.helpshift.common.domain.network;

import java.util.Collections;
import java.util.Set;

public class NetworkConstants {
    /**
     * The status given to a request that got no HTTP response at all.
     */
    public static final int EXCLUDED_STATUS_CODE = 0;

    /**
     * Codes outside 2xx that still count as success: 304, content not modified.
     */
    public static final Set<Integer> ALLOWED_STATUS_CODES = Collections.singleton(304);
}
