/*
 * Text is never null, since setText maps null to empty, and getError checks its rules in a fixed
 * order, returning the first that fails or null when all pass.
 */
package com.helpshift.widget;

import com.helpshift.common.StringUtils;
import com.helpshift.util.HSPattern;

/**
 * A text field and the first rule its text breaks, if any.
 */
public class TextWidget extends Widget {
    public enum TextWidgetError {
        EMPTY,
        ONLY_SPECIAL_CHARACTERS,
        LESS_THAN_MINIMUM_LENGTH,
        INVALID_EMAIL
    }

    /**
     * Minimum length of the trimmed text; 0 turns that check off, because no length is below 0.
     */
    private final int minLength;
    private String text = "";

    public TextWidget(int minLength) {
        this.minLength = minLength;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        String value = text == null ? "" : text;
        if (!this.text.equals(value)) {
            this.text = value;
            notifyChanged();
        }
    }

    public TextWidgetError getError() {
        if (StringUtils.isEmpty(text)) {
            return TextWidgetError.EMPTY;
        } else if (HSPattern.hasOnlySpecialCharacters(text)) {
            return TextWidgetError.ONLY_SPECIAL_CHARACTERS;
        } else if (text.trim().length() < minLength) {
            return TextWidgetError.LESS_THAN_MINIMUM_LENGTH;
        }
        return null;
    }
}
