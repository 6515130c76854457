/*
 * Base for objects that build an Intent; it keeps a path for subclasses to use.
 */
package app.ui;

import android.content.Intent;

/**
 * Intent provider
 */
abstract class IntentProvider {
    protected String path;
	public abstract Intent createIntent();
	
	public IntentProvider(String path) {
		this.path = path;
	}
	
}
