/*
 * Base for ad entries: each subclass names its type, and status starts at 9000.
 */
package miterio;

public abstract class AdItem {

    protected int status = 9000;

    /**
     * 获取当前广告项的类型，用于判断返回广告的实际类型和获取广告对应的管理模块做初始化
     */
    public abstract String getType();

}
