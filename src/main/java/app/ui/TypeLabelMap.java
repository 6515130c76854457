/*
 * Fixed lookup from link target type names such as Article, Video and Album to display strings,
 * filled once in the constructor. As a HashMap, it can still be changed afterwards.
 */
package app.ui;

import java.util.HashMap;

public final class TypeLabelMap extends HashMap<String, String>
{
    public TypeLabelMap()
    {
        put("Article", "\u6f6e\u4eba\u760b\u6642\u5c1a");
        put("Video", "\u7ffb\u73a9\u9177\u5f71\u97f3");
        put("Album", "\u6d41\u884c\u5143\u7d20\u5ba4");
        put("FacebookPage", "acmeshopfb");
        put("Referee", "X");
        put("ECoupon", "X");
        put("MemberModule", "X");
        put("LBS", "");
    }
}
