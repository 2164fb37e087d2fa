/*
 * Holds the metadata of one downloadable item (sizes, several digests, local and remote paths,
 * progress and signing values) as a base for concrete download records. Identity rests on id
 * alone: equals and hashCode ignore every other field. Two records of the same class with the same
 * id therefore compare equal even when their paths or progress differ.
 */
package miterio;

public abstract class AbstractDownloadable {


    private long id;
    /**
     * Starts at 0 for a new record; nothing in this class assigns another value.
     */
    private int state = 0;
    private String name;
    private String groupName;//文件下载分组
    private long size;
    private String md5;
    private String sha1;
    private long timestamp;
    private String localPath;
    private String remotePath;
    private double downloadedSize;
    private SerialPlaceholder downloadBusInfo;
    private long itemId;
    private String lowMd5;
    private String fullMd5;
    private String localMd5;
    private long fullSize;
    private String sign;
    private String ts;


    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit id into an int by xoring its high and low halves; for id 5 the result
        // is (int)(31 * 1 + 5) = 36.
        result = (int) (prime * result + (id ^ (id >>> 32)));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison means a subclass instance never equals a base or sibling-class
        // instance with the same id.
        if (getClass() != obj.getClass())
            return false;
        AbstractDownloadable other = (AbstractDownloadable) obj;
        if (id != other.id)
            return false;

        return true;
    }

    @Override
    public String toString() {
        return "ADownloadable{" +
                "id=" + id +
                ", state=" + state +
                ", name='" + name + '\'' +
                ", groupName='" + groupName + '\'' +
                ", size=" + size +
                ", md5='" + md5 + '\'' +
                ", sha1='" + sha1 + '\'' +
                ", timestamp=" + timestamp +
                ", localPath='" + localPath + '\'' +
                ", remotePath='" + remotePath + '\'' +
                ", dSize=" + downloadedSize +
                ", itemId=" + itemId +
                ", lowMd5='" + lowMd5 + '\'' +
                ", fullMd5='" + fullMd5 + '\'' +
                ", localMd5='" + localMd5 + '\'' +
                ", fullSize=" + fullSize +
                ", sign='" + sign + '\'' +
                ", ts='" + ts + '\'' +
                ", downloadBusInfo=" + downloadBusInfo +
                '}';
    }
}
