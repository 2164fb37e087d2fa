/*
 * Ad group holding BaseAdItem entries; setItems must run before getItems, which copies them into a
 * new AdItem list.
 */
package miterio;

import java.util.ArrayList;
import java.util.List;

public class AmGroup extends AdGroup {

    private List<BaseAdItem> items;

    public AmGroup(long id) {
        super(id);
    }

    @Override
    public List<AdItem> getItems() {
        ArrayList<AdItem> arrayList = new ArrayList<>();
        arrayList.addAll(items);
        return arrayList;
    }

    public void setItems(List<BaseAdItem> items) {
        this.items = items;
    }

}
