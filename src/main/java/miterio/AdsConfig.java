package miterio;

/**
 * 用于广告共公模块初始化的时侯对模块进行配置
 */
public class AdsConfig {

}
