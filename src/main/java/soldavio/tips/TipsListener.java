package soldavio.tips;

// TapTap 提示弹窗确认后的回调
public interface TipsListener {
    void onConfirm();
}
