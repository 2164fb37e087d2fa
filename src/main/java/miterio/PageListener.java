package miterio;

import android.support.v4.view.ViewPager;

/**
 * Declares no members of its own. Implementers take on exactly ViewPager.OnPageChangeListener.
 */
public interface PageListener extends ViewPager.OnPageChangeListener {

}
