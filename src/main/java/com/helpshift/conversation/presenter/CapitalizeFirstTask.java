/*
 * Seeds the new-conversation draft from the given text, with its first character upper-cased. A
 * draft that already has text is left untouched.
 */
package com.helpshift.conversation.presenter;

import com.helpshift.common.StringUtils;
import com.helpshift.common.domain.DomainTask;

class CapitalizeFirstTask extends DomainTask {

    final NewConversationPresenter presenter;
    final String text;

    CapitalizeFirstTask(NewConversationPresenter presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public void run() {
        // Only fills an empty draft, with the first letter upper-cased
        if (StringUtils.isEmpty(presenter.draft.getText()) && !StringUtils.isEmpty(text)) {
            // For example "help me" becomes "Help me". A one-letter text also works, since
            // substring(1) is then empty.
            String value = text.substring(0, 1).toUpperCase() + text.substring(1);
            presenter.draft.setText(value);
        }
    }
}
