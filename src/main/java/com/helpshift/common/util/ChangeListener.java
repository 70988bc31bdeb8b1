/*
 * Called with a list of items when they change.
 */
package com.helpshift.common.util;

import java.util.List;

public interface ChangeListener<T> {
    void onChanged(List<T> items);
}
