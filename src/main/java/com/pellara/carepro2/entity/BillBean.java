/*
 * Keeps bill query records in the local LitePal database, one row per record, tagged with the
 * watch_id and user_id they belong to, a time string and the content. The select flag only carries
 * list state in memory.
 */
package com.pellara.carepro2.entity;

import org.litepal.crud.LitePalSupport;

/**
 * Description: 话费查询记录（LitePal）
 */
public class BillBean extends LitePalSupport {

    /**
     * LitePal treats a long field named id as the row's auto-assigned key and fills it on save.
     */
    private long id;
    private String watch_id;
    private String user_id;
    private String time;
    private String content;
    /** 列表选中状态，不存库 */
    private transient boolean select;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getWatch_id() { return watch_id; }
    public void setWatch_id(String watch_id) { this.watch_id = watch_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
