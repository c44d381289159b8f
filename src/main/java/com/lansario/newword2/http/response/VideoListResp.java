/*
 * One page of videos: rows holds the items, and total is a count with no getter. Each row carries
 * an id, title, picture, play link, author and source link, but picture has no getter. getRows may
 * be null or empty, which VideoTypeActivity checks for.
 */
package com.lansario.newword2.http.response;

import java.util.List;

/**
 * 视频列表返回（一页）
 */
public class VideoListResp {
    private String code;
    private String msg;
    private int total;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String videoId;
        private String title;
        private String picture;
        private String link;
        private String author;
        private String sourceLink;

        public String getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getAuthor() {
            return author;
        }

        public String getSourceLink() {
            return sourceLink;
        }
    }
}
