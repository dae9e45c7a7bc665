/*
 * Stand-in for the Facebook SDK: a link to share.
 */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {

    private ShareLinkContent(String description) {
        super(description);
    }

    public static class Builder {
        private String link = "link";

        public Builder setContentUrl(Uri contentUrl) {
            // Each setter appends to the text, so calling one twice keeps both values, while the
            // SDK's builder replaces the earlier one.
            link += " url=" + contentUrl;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            link += " title=" + contentTitle;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            link += " image=" + imageUrl;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            link += " description=" + contentDescription;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(link);
        }
    }
}
