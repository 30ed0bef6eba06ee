package soldavio.ads;

// 广告参数初始化完成后需要通知的目标
public interface InitTarget {
}
