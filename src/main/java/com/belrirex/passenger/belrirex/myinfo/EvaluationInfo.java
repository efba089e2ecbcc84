/*
 * Carries one comment row: reviewer nickname and head image, comment text, id and creation time as
 * strings, and star as a float rating, all exposed read-only through getters.
 */
package com.belrirex.passenger.belrirex.myinfo;

/**
 * One comment row.
 */
public class EvaluationInfo {
    private String headimg, comment, id, create_time, nickname;
    private float star;

    public String getHeadimg() { return headimg; }
    public String getComment() { return comment; }
    public String getId() { return id; }
    public String getCreate_time() { return create_time; }
    public String getNickname() { return nickname; }
    public float getStar() { return star; }
}
