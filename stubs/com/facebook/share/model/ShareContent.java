/*
 * Stand-in for the Facebook SDK: what a share posts, named in toString with what its builder was
 * given, so that the dialogs' logs show it.
 */
package com.facebook.share.model;

public abstract class ShareContent {

    private final String description;

    ShareContent(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
