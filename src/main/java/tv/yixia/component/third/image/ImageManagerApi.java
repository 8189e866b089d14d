package tv.yixia.component.third.image;

/**
 * 管理图片加载，采用Glide实现
 */
interface ImageManagerApi {
}
