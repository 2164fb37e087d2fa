/*
 * Serializable paging state: a page index starting at 0 and a flag for whether the last page has
 * been reached. Only the last-page flag has a setter here.
 */
package miterio;

import java.io.Serializable;

/**
 * 分页使用复合类
 *
 */
public class PageInfo implements Serializable {

    /**
     * 页码
     */
    private int pageIndex = 0;

    /**
     * 是否最后一页
     */
    private boolean lastPage = false;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PageInfo{");
        sb.append("pageIndex=").append(pageIndex);
        sb.append(", isLastPage=").append(lastPage);
        sb.append('}');
        return sb.toString();
    }


    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
