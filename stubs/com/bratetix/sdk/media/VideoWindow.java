// Stand-in for the video-player SDK's window type (its sources are not in the tree): the handle of
// the surface a player draws into. Nothing in the SDK calls members on it; the app only passes it
// through and casts it to VideoWindowImpl.
package com.bratetix.sdk.media;

public interface VideoWindow {
}
