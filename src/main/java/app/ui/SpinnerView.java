package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The turning wheel shown while a screen waits for a result (fragment_connection_status).
 */
public class SpinnerView extends ProgressBar {

    public SpinnerView(Context context) {
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        // Falls back to the platform's standard progress bar style.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Always indeterminate: it shows waiting, never an amount of progress.
        setIndeterminate(true);
    }
}
