/*
 * Callbacks for a message list's changes, given either as an index range (start and count) or as
 * whole-list events.
 */
package com.helpshift.conversation.presenter;

interface MessageListListener {

    void onRangeInserted(int start, int count);

    void onRangeRemoved(int start, int count);

    void onListLoaded();

    void onListRefreshed();

    void onListCleared();

    void onListUpdated();

}
