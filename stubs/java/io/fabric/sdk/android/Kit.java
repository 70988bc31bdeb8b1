/*
 * Stand-in for Fabric's kit base type (io.fabric.sdk.android, outside code).
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
