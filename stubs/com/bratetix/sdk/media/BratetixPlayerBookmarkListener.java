// Stand-in for the video-player SDK's bookmark listener (not in the tree), with the calls the
// players make when the media server reports bookmark results.
package com.bratetix.sdk.media;

import com.bratetix.sdk.media.content.BratetixBookmark;

import java.util.List;

public interface BratetixPlayerBookmarkListener {
    void onBookmark(List<BratetixBookmark> bookmarks, boolean updated);

    void onGetBookmarkError(int error);

    void onBookmarkUpdated(int bookmarkId, boolean success);

    void onBookmarkDeleted(int bookmarkId, boolean success);
}
