/*
 * Describes an available client update as a downloadable record. It adds version, size text,
 * change notes and update flags, plus a MediaWrapper for its media files. Equality and hashing
 * come from the base class and use only the id, so two update records with the same id are equal
 * whatever their version.
 */
package miterio;

public class ClientUpdateItem extends AbstractDownloadable{

    private String updateForce;
    private String strSize;
    private String updateContent;
    private String publishTime;
    private String updateTime;
    private int status;
    private String version;
    private int versionCode;
    private int urlType;

    /**
     * Created with each item, so getMediaWrapper returns a non-null wrapper unless code in the
     * package reassigns this field.
     */
    MediaWrapper mediaWrapper = new MediaWrapper();

    public MediaWrapper getMediaWrapper() {
        return mediaWrapper;
    }

    public void setUpdateForce(String updateForce) {
        this.updateForce = updateForce;
    }

    public void setStrSize(String strSize) {
        this.strSize = strSize;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
    @Override
    public String toString() {
        // Lists only this class's fields; inherited download fields such as id and paths are not
        // printed.
        return "ClientUpdateDownloadItem{" +
                "updateForce='" + updateForce + '\'' +
                ", strSize='" + strSize + '\'' +
                ", updateContent='" + updateContent + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status=" + status +
                ", version='" + version + '\'' +
                ", versionCode=" + versionCode +
                ", mediaWraper=" + mediaWrapper+
                ", urlType=" + urlType+
                '}';
    }
}
