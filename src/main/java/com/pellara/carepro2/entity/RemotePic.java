/*
 * A LitePal record pairing a watch id with the URL of a remotely taken photo. It also carries an
 * in-memory selection flag for the album screen.
 */
package com.pellara.carepro2.entity;

import org.litepal.crud.LitePalSupport;

/**
 * Description: 远程拍照的图片（LitePal）
 */
public class RemotePic extends LitePalSupport {

    private String watch_id;
    private String url;
    /** 相册选中状态，不存库 */
    private transient boolean select;

    public String getWatch_id() { return watch_id; }
    public void setWatch_id(String watch_id) { this.watch_id = watch_id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    /**
     * The flag is transient, so Gson skips it by default and it never appears in serialized JSON
     * either.
     */
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
