/*
 * Response carrying a single Like, reachable directly or through getLike and setLike, on top of
 * ViewerResponse.
 */
package com.zoho.showtime.viewer.model.likeinfo;

import com.zoho.showtime.viewer.model.ViewerResponse;

public class LikeResponse extends ViewerResponse {


    public Like like;

    public Like getLike() {
        return like;
    }

    public void setLike(Like like) {
        this.like = like;
    }

}
