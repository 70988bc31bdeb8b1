package com.helpshift.widget;

import com.helpshift.common.StringUtils;
import com.helpshift.util.HSPattern;

/**
 * An email field: empty is an error only when the email is required.
 */
public class EmailWidget extends TextWidget {
    private final boolean required;

    public EmailWidget(boolean required) {
        super(0);
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public TextWidgetError getError() {
        if (StringUtils.isEmpty(getText())) {
            return required ? TextWidgetError.EMPTY : null;
        }
        return HSPattern.isValidEmail(getText()) ? null : TextWidgetError.INVALID_EMAIL;
    }
}
