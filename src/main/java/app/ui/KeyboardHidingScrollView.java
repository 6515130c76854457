/*
 * ScrollView that hides the soft keyboard whenever its scroll position changes, once a holder
 * pointing at a LoginFragment has been set. The holder supplies the fragment's host activity,
 * which is used to reach the input method service. It also supplies the phone input view, whose
 * window token identifies the keyboard to close.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

public class KeyboardHidingScrollView extends ScrollView
{
    public static final class ScrollListenerHolder
    {
        public LoginFragment owner;

        public ScrollListenerHolder(LoginFragment loginFragment)
        {
            owner = loginFragment;
        }
    }


    private ScrollListenerHolder listener;

    public KeyboardHidingScrollView(Context context)
    {
        super(context);
    }

    public KeyboardHidingScrollView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public KeyboardHidingScrollView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    /**
     * Replaces any earlier holder; passing null turns keyboard hiding off.
     */
    public void setOnScrollListener(ScrollListenerHolder scrollListenerHolder)
    {
        listener = scrollListenerHolder;
    }

    protected void onScrollChanged(int i, int j, int k, int l)
    {
        super.onScrollChanged(i, j, k, l);
        // Without a holder, the view behaves as a plain ScrollView.
        if(listener != null)
        {
            ScrollListenerHolder scrolllistenerholder = listener;
            LoginFragment loginfragment1 = scrolllistenerholder.owner;
            Context context = loginfragment1.hostActivity;
            LoginFragment loginfragment2 = scrolllistenerholder.owner;
            View view = LoginFragment.getPhoneInputView(loginfragment2);
            ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
