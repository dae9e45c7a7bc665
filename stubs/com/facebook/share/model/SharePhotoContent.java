/*
 * Stand-in for the Facebook SDK: photos to share.
 */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {

    private SharePhotoContent(List<SharePhoto> photos) {
        super("photos " + photos);
    }

    public static class Builder {
        private final List<SharePhoto> photos = new ArrayList<SharePhoto>();

        public Builder setPhotos(List<SharePhoto> photos) {
            this.photos.clear();
            this.photos.addAll(photos);
            return this;
        }

        public Builder addPhoto(SharePhoto photo) {
            // A null photo is added to the list here, where the SDK's builder skips it.
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(photos);
        }
    }
}
