package com.helpshift.support.storage;

/** Marker interface. */
public interface StorageMarker {}
