// A stand-in for the support library's ViewPager, which is not served as a jar here. It holds only
// the listener type f that miterio.PageListener extends.
package android.support.v4.view;

public class ViewPager {

    public interface f {
    }
}
