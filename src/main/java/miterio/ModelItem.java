package miterio;

/**
 * A group of ads that the app loads and shows itself, as opposed to one an SDK only needs to be
 * told about.
 */
public abstract class ModelItem extends AdGroup {

    public ModelItem(long id) {
        super(id);
    }
}
