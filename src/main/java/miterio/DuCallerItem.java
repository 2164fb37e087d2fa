package miterio;

public class DuCallerItem extends AdItem {

    private String pid;

    private String fbid;

    public DuCallerItem(String pid, String fbid) {

        this.pid = pid;
        this.fbid = fbid;

    }

    public String getPid() {
        return pid;
    }

    public String getFbid() {
        return fbid;
    }

    @Override
    public String getType() {

        // Shares "da" with DuNativeAd, so the type alone cannot tell the two apart.
        return "da";
    }
}
