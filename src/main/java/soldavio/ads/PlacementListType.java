/*
 * A Gson TypeToken subclass that records the generic type ArrayList of placement models, so the
 * placement JSON can be parsed with its element type.
 */
package soldavio.ads;

import com.google.gson.reflect.TypeToken;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdvPlacementModel;

import java.util.ArrayList;

/***
 * 由于泛型类型擦除，借助 TypeToken 子类保留广告位列表的泛型类型供 Gson 解析
 */
public class PlacementListType extends TypeToken<ArrayList<SoldaVioAdvPlacementModel>> {
    public PlacementListType(ParamsCallback callbackinstance) {

    }
}
