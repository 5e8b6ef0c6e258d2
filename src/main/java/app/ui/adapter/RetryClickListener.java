/*
 * Runs the retry action given at construction each time its view is clicked, with no arguments and
 * ignoring its result.
 */
package app.ui.adapter;

import android.view.View;


import kotlin.jvm.functions.Function0;

public final class RetryClickListener implements View.OnClickListener {
    public final Function0 retryAction;

    public RetryClickListener(Function0 retry) {
        this.retryAction = retry;
    }

    @Override
    public final void onClick(View view) {
        Function0 retry = this.retryAction;
        retry.invoke();
    }
}
