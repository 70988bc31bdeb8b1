/*
 * Holds the attachment to show and whether it can be clicked; both setters notify listeners only
 * on change.
 */
package com.helpshift.widget;

import com.helpshift.conversation.dto.ImageAttachment;

public class ImageAttachmentWidget extends Widget {
    private ImageAttachment imageAttachment;
    private boolean clickable = true;

    public ImageAttachment getImageAttachment() {
        return imageAttachment;
    }

    public void setImageAttachment(ImageAttachment imageAttachment) {
        // Compares by reference, so an equal but distinct attachment object still notifies.
        if (this.imageAttachment != imageAttachment) {
            this.imageAttachment = imageAttachment;
            notifyChanged();
        }
    }

    /**
     * Null when no attachment is set, instead of throwing.
     */
    public String getImagePath() {
        return imageAttachment == null ? null : imageAttachment.filePath;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        if (this.clickable != clickable) {
            this.clickable = clickable;
            notifyChanged();
        }
    }
}
