package com.helpshift.conversation.activeconversation.message.type;

import com.helpshift.common.domain.Domain;
import com.helpshift.conversation.activeconversation.message.Message;
import com.helpshift.common.util.HSDateFormatSpec;
import com.helpshift.util.HSPattern;

import java.text.ParseException;

public class InputFieldMessage extends Message {

    public final int fieldType;
    public final String hint;
    /**
     * Only field type 4 (date) reads this, so setDomain must be called before such a field is
     * validated.
     */
    private Domain domain;

    public InputFieldMessage(String serverId, boolean isRedacted, String text, String formBody, String hint, int fieldType) {
        super(serverId, isRedacted, text, formBody);
        this.hint = hint;
        this.fieldType = fieldType;
    }


    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    /**
     * This method validates the input field's text against the type of field.
     * Field types without a rule here are always valid.
     *
     * @param text : The text value from the message entry field
     * @return valid : true or false
     */
    public boolean isValid(String text) {
        boolean valid = true;
        switch (fieldType) {
            case 2: // email
                valid = HSPattern.isValidEmail(text);
                break;
            case 3: // number
                valid = HSPattern.isPositiveNumber(text);
                break;

            case 4: // date
                try {
                    // Full day name, full month name, two-digit day of month and four-digit year,
                    // separated by a comma and spaces as written.
                    String pattern = "EEEE, MMMM dd, yyyy"; //Format for date values
                    // Parsed in the domain's time zone after trimming. The result is discarded;
                    // only a ParseException marks the text invalid.
                    HSDateFormatSpec.getDateFormatter(pattern, domain.getTimeZoneProvider().getTimeZoneId()).parse(text.trim());
                } catch (ParseException e) {
                    valid = false;
                }
                break;
        }
        return valid;
    }

}
