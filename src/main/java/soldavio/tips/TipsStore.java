/*
 * Static in-memory store of fetched tips, filled by TipsFetchCallback and searched by site through
 * getContent.
 */
package soldavio.tips;

import android.app.Activity;

import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoModel;

import java.util.ArrayList;

/**
 * <p>
 *   提示信息的存储
 * </p>
 *
 */
public class TipsStore {
    public static Activity activity;
    public static ArrayList<SoldaVioTipsInfoModel> tipsList = new ArrayList<>();

    /**
     * 根据提示信息位置获取数据
     * @param site 提示信息位置
     * @return 对应的提示内容，未找到时为空字符串
     */
    public static String getContent(String site) {
        if (tipsList.size() == 0) {
            return "";
        }
        String content = "";
        // Linear scan that stops at the first match. With sites login and pay stored,
        // getContent("pay") returns the pay entry's content, and an unknown site falls through to
        // the empty string.
        for (int i=0; i<tipsList.size(); i++) {
            SoldaVioTipsInfoModel tipsInfoModel = tipsList.get(i);
            if (tipsInfoModel.getSite().equals(site)) {
                content = tipsInfoModel.getContent();
                break;
            }
        }
        return content;
    }
}
