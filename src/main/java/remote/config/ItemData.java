/*
 * Immutable holder of one item's strings, style and int priority, stored exactly as passed.
 */
package remote.config;

import l5.w_2;
import l5.x_2;

public final class ItemData {
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String linkUrl;
    public final x_2 style;
    public final String label;
    public final String tag;
    public final String description;
    public final int priority;

    public ItemData(String title, String subtitle, String imageUrl, String linkUrl, w_2 style, String label, String tag, String description, int priority) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        // The constructor takes a w_2 but the field is typed x_2, so w_2 must be assignable to
        // x_2.
        this.style = style;
        this.label = label;
        this.tag = tag;
        this.description = description;
        this.priority = priority;
    }
}
