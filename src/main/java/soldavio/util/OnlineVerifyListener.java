package soldavio.util;

public interface OnlineVerifyListener {
}
