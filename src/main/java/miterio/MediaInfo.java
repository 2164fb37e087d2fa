/*
 * Immutable, serializable description of one media file: type, name, URL, MD5 and local path.
 * equals and hashCode cover all five fields, so two instances match only when every field matches.
 */
package miterio;

import java.io.Serializable;

public class MediaInfo implements Serializable {

    protected String type; //类型
    protected String name; //名称
    protected String url;   //URL
    protected String md5; //MD5
    protected String localPath; //全路径

    public MediaInfo(String type, String name, String url, String md5, String localPath) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.md5 = md5;
        this.localPath = localPath;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MediaInfo mediaInfo = (MediaInfo) o;

        // Each field is compared null-safely; a null field equals only another null field.
        if (type != null ? !type.equals(mediaInfo.type) : mediaInfo.type != null) return false;
        if (name != null ? !name.equals(mediaInfo.name) : mediaInfo.name != null) return false;
        if (url != null ? !url.equals(mediaInfo.url) : mediaInfo.url != null) return false;
        if (md5 != null ? !md5.equals(mediaInfo.md5) : mediaInfo.md5 != null) return false;
        return !(localPath != null ? !localPath.equals(mediaInfo.localPath) : mediaInfo.localPath != null);
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, so an instance with every field null hashes to 0. The factor
        // of 31 makes the result depend on field order.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (md5 != null ? md5.hashCode() : 0);
        result = 31 * result + (localPath != null ? localPath.hashCode() : 0);
        return result;
    }
}
