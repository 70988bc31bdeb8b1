/*
 * Holds an attachment's file path, file name and size, each fixed once constructed.
 */
package com.helpshift.conversation.dto;

public class ImageAttachment {
    public final String filePath;
    public final String fileName;
    public final long size;

    public ImageAttachment(String filePath, String fileName, long size) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.size = size;
    }
}
