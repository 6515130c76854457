package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * The text of a message dialog and the action its link button takes: open the first web address
 * in the text, else dial the first phone number in it, else search the web for the text.
 */
public final class DialogActionData {

    final String content;

    public DialogActionData(String content) {
        this.content = content;
    }

    public final Intent createIntent() {
        // Null content is treated as empty, which finds no link and ends in a web search with an
        // empty query.
        String text = this.content != null ? this.content : "";
        Matcher web = Patterns.WEB_URL.matcher(text);
        // The web address is checked first, so text that holds both an address and a number opens
        // the address.
        if (web.find()) {
            String url = web.group();
            if (!url.contains("://")) {
                url = "http://" + url;
            }
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        Matcher phone = Patterns.PHONE.matcher(text);
        if (phone.find()) {
            return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.group()));
        }
        Intent search = new Intent(Intent.ACTION_WEB_SEARCH);
        search.putExtra("query", text);
        return search;
    }
}
