/*
 * Holds the parsed ad groups and two flags that are set when any item in them has type "da" or
 * "mj"; the caller group is stored separately through its setter. Call parseGroups before reading
 * the flags.
 */
package miterio;

import java.util.List;

public class AdConfig {
    private List<AdGroup> ads;
    private boolean hasDaAd = false;
    private boolean hasMjAd = false;
    private DuCallerGroup ducallerAds;

    public void parseGroups(List<AdGroup> ads) {
        this.ads = ads;
        for(AdGroup group : ads){
            if(group != null && group.getItems() != null){
                for (AdItem adItem : group.getItems()){
                    // Flags are only ever set to true, so a second parseGroups call keeps flags
                    // from an earlier list even if the new list lacks that type.
                    if (adItem.getType().equals("da")) {
                        hasDaAd = true;
                    } else if (adItem.getType().equals("mj")) {
                        hasMjAd = true;
                    }
                }
            }
        }
    }

    public boolean hasDuAdAds() {
        return hasDaAd;
    }

    public boolean hasMobojoyAds() {
        return hasMjAd;
    }

    public List<AdGroup> getAdGroups() {
        return ads;
    }

    public void setDucallerAds(DuCallerGroup ducallerAds) {
        this.ducallerAds = ducallerAds;
    }

    public DuCallerGroup getDuCallerGroup() {
        return ducallerAds;
    }
}
