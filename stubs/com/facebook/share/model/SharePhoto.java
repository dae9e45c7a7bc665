/*
 * Stand-in for the Facebook SDK: one photo, from a URL or a bitmap.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

public final class SharePhoto {

    private final String description;

    private SharePhoto(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }

    public static class Builder {
        private String photo = "photo";

        public Builder setImageUrl(Uri imageUrl) {
            photo += " url=" + imageUrl;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            // A null bitmap throws here, while the SDK's builder only stores the value.
            photo += " bitmap=" + bitmap.getWidth() + "x" + bitmap.getHeight();
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(photo);
        }
    }
}
