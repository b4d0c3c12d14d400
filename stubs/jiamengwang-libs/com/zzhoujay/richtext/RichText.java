// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: renders HTML into a TextView
// through android.text.Html (images are not fetched).
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {
    private final String html;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** Ties the rendering to a lifecycle owner; nothing outlives the call here. */
    public RichText bind(Object tag) {
        return this;
    }

    public RichText showBorder(boolean show) {
        return this;
    }

    /** Size of images; Html shows none. */
    public RichText size(int width, int height) {
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }
}
