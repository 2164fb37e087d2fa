package miterio;

/**
 * 对所有广告信息进行基础封装，并标识子类为实际当前广告的类
 */
public abstract class BaseAdItem extends AdItem {
}
