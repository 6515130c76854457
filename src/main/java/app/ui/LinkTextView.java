/*
 * Turns each regular-expression match in a string into a clickable LinkSpan, and sends clicks with
 * the matched text to an OnTextLinkClickListener. When LinkMovementMethod2 is installed as the
 * movement method, it maps touches to spans and toggles their pressed highlight. It fires the
 * click on release and sets linkClicked, which onTouchEvent uses to decide whether the view
 * consumed the touch.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkTextView extends TextView {

    public interface OnTextLinkClickListener {
        public void onLinkClick(String linkText);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ArrayList<LinkInfo> links;

    /**
     * Each call drops the earlier links and sets new spanned text; the matcher's pattern decides
     * which substrings become links.
     */
    public final void setLinkedText(String str, UrlPatternMatcher matcher) {
        str.replace("\n", " \r\n");
        this.links = new ArrayList<LinkInfo>();
        SpannableString span = new SpannableString(str);
        findLinks(this.links, span, matcher.pattern);

        for (int i = 0; i < links.size(); i++) {
            LinkInfo currentLink = links.get(i);

            // Each span covers the match's start up to its exclusive end. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text later inserted at either edge out of the link.
            span.setSpan(
                    currentLink.getSpan(),
                    currentLink.getStart(),
                    currentLink.getEnd(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.setText(span);
    }

    private OnTextLinkClickListener textLinkClickListener;

    public void setOnTextLinkClickListener(OnTextLinkClickListener l) {
        this.textLinkClickListener = l;
    }

    /**
     * Collects one LinkInfo per non-overlapping match, in text order. Each LinkSpan keeps its
     * matched text as a String for the click callback.
     */
    private final void findLinks(ArrayList<LinkInfo> links, SpannableString spannable, Pattern pattern) {
        String sString = spannable.toString();
        Matcher m = pattern.matcher(sString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();

            LinkInfo currentLink = new LinkInfo();
            currentLink.setText(spannable.subSequence(start, end));
            currentLink.setSpan(new LinkSpan(currentLink.getText().toString()));
            currentLink.setStart(start);
            currentLink.setEnd(end);
            links.add(currentLink);

        }
    }

    private boolean consumeTouch = true;

    @Override
    public boolean hasFocusable() {
        return false;
    }

    /**
     * Cleared at the start of each touch event and set by LinkMovementMethod2 when the touch lands
     * on a link.
     */
    boolean linkClicked;

    /**
     * With consumeTouch true, a touch counts as handled only when it hit a link, so other touches
     * go up to the parent views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkClicked = false;
        boolean b = super.onTouchEvent(event);

        if (consumeTouch) {
            return linkClicked;
        }

        return b;

    }

    /**
     * Holds one match: its text, its span, and its start and exclusive end offsets in the spanned
     * string.
     */
    final class LinkInfo {
        private LinkTextView owner = LinkTextView.this;
        private CharSequence text;
        private LinkSpan span;
        private int start;
        private int end;

        public LinkInfo() {

        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }

        public void setSpan(LinkSpan span) {
            this.span = span;
        }

        public LinkSpan getSpan() {
            return span;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getStart() {
            return start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getEnd() {
            return end;
        }
    }

    public class LinkSpan extends ClickableSpan {
        private LinkTextView owner = LinkTextView.this;
        private boolean visited = false;
        public boolean pressed = false;
        private String linkText;

        /**
         * Kept from the last draw so LinkMovementMethod2 can restyle the span on press and
         * release. It is null until the span has been drawn once.
         */
        TextPaint paint;

        public LinkSpan(String linkText) {
            this.linkText = linkText;
            visited = false;
        }

        /**
         * Uses the paint's link color, a light gray background while pressed and a cleared
         * background otherwise, with no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            paint = ds;
            ds.setColor(paint.linkColor);
            if (pressed) {
                paint.bgColor = Color.rgb(218, 218, 218);
            } else {
                paint.bgColor = 0;
            }
            ds.setUnderlineText(false);
        }

        /**
         * A listener must be set with setOnTextLinkClickListener before any click. The callback
         * receives the matched text.
         */
        @Override
        public void onClick(View widget) {
            owner.textLinkClickListener.onLinkClick(linkText);
        }
    }

    /**
     * A single lazily created instance and one static pressed-span list serve every widget that
     * uses this movement method.
     */
    public static final class LinkMovementMethod2 extends LinkMovementMethod {
        private static LinkMovementMethod2 instance;

        private static ArrayList pressedSpans = new ArrayList();

        public static LinkMovementMethod2 getInstance() {
            if (instance == null) {
                instance = new LinkMovementMethod2();
            }
            return instance;
        }

        @Override
        public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Moves the touch point into text-layout coordinates by subtracting the total
                // padding and adding the scroll. For example, x 50 with left padding 10 and
                // scrollX 0 becomes 40.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Finds the LinkSpans covering the character offset under the touch; only the
                // first one is acted on.
                LinkSpan[] link = buffer.getSpans(off, off, LinkSpan.class);

                if (link.length != 0) {

                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                        // Release over a link clears its highlight, empties the pressed list and
                        // fires the click. Press highlights the link and records it for a later
                        // cancel.
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].pressed = false;
                            link[0].updateDrawState(link[0].paint);
                            widget.invalidate();
                            pressedSpans.clear();
                            link[0].onClick(widget);
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            link[0].pressed = true;
                            link[0].updateDrawState(link[0].paint);
                            widget.invalidate();
                            pressedSpans.add(link[0]);
                        }
                    }

                    if (widget instanceof LinkTextView) {
                        ((LinkTextView) widget).linkClicked = true;
                    }

                    return true;
                } else {
                    // Off a link the event still goes to Touch for scrolling, but false is
                    // returned so the touch isn't treated as consumed.
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }

            } else if (action == MotionEvent.ACTION_CANCEL) {
                // Cancel removes the highlight from every span pressed so far, in any widget,
                // because the list is static.
                Iterator<LinkSpan> it = pressedSpans.iterator();
                while (it.hasNext()) {
                    LinkSpan s = it.next();
                    s.pressed = false;
                    s.updateDrawState(s.paint);
                    widget.invalidate();
                }
                pressedSpans.clear();
            }

            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
