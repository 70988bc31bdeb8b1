/*
 * Runnable that calls SupportInternal.showDynamicForm with the activity, title and raw field list
 * captured at construction; the task keeps the list reference as given.
 */
package com.helpshift.support;

import android.app.Activity;

import java.util.List;

final class ShowDynamicFormTask implements Runnable {

    final Activity activity;

    final String title;

    final List fields;

    ShowDynamicFormTask(final Activity activity, final String title, final List fields) {
        this.activity = activity;
        this.title = title;
        this.fields = fields;
    }

    @Override
    public void run() {
        SupportInternal.showDynamicForm(activity, title, fields);
    }
}
