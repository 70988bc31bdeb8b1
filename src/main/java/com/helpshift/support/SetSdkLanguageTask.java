/*
 * Runnable that sets the SDK language in SupportInternal to the string captured at construction.
 */
package com.helpshift.support;

final class SetSdkLanguageTask implements Runnable {

    final String language;

    SetSdkLanguageTask(final String language) {
        this.language = language;
    }

    @Override
    public void run() {
        SupportInternal.setSDKLanguage(language);
    }
}
