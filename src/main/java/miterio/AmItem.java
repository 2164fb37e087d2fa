/*
 * Ad item of type "am" that keeps a name and an extra value, which starts as null.
 */
package miterio;

public class AmItem extends BaseAdItem {

    private String name;

    private Object extra;

    public AmItem(String name) {

        this.name = name;
        // 默认为不指定
        this.extra = null;

    }

    @Override
    public String getType() {

        return "am";
    }

}
