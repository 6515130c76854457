package com.torlanix.data.model.php;

import java.util.ArrayList;

/**
 * One page of an info-module list, as the API 2 server sends it.
 */
public final class PhpInfomoduleList {
    /**
     * Gson leaves this null when the page has no feed.
     */
    public ArrayList<PhpInfomoduleItem> feed;
}
