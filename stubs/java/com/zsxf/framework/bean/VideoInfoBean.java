// Stand-in for the maker's framework (com.zsxf.framework): video row bean.
package com.zsxf.framework.bean;

public class VideoInfoBean {
    private String videoId;
    private String title;
    private String picture;
    private String link;
    private String author;
    private String sourceLink;

    public String getVideoId() { return videoId; }
    public String getTitle() { return title; }
    public String getPicture() { return picture; }
    public String getLink() { return link; }
    public String getAuthor() { return author; }
    public String getSourceLink() { return sourceLink; }
}
