/*
 * Deprecated marker interface that adds nothing to MetadataCallable.
 */
package com.helpshift.support;

import com.helpshift.metadata.MetadataCallable;

@Deprecated
public interface MetadataCallback extends MetadataCallable {
}
