package com.meltavex.mini.android.tokenmoney;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * The product list: "unitProduct" is the product a typed amount is ordered in, "productList"
 * the packages.
 */
class TokenMoneyRechargeFragment$13 extends INetResponseWrapper {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$13(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    private static TokenMoneyRechargeFragment$TokensMoney parse(JsonObject object) {
        TokenMoneyRechargeFragment$TokensMoney item = new TokenMoneyRechargeFragment$TokensMoney();
        item.id = object.getNum("id");
        item.price = Double.parseDouble(object.containsKey("price") ? object.getString("price") : "0");
        item.productType = (int) object.getNum("productType");
        item.isFeatured = object.getBool("isFeatured");
        item.desc = object.getString("desc");
        item.highlightDesc = object.getString("highlightDesc");
        item.iconUrl = object.getString("iconUrl");
        item.tokenAmount = (int) object.getNum("tokenAmount");
        item.mCount = 1;
        return item;
    }

    @Override
    public void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
        JsonObject unit = jsonObject.getJsonObject("unitProduct");
        if (unit != null) {
            TokenMoneyRechargeFragment$TokensMoney unitItem = parse(unit);
            fragment.selectedItem.id = unitItem.id;
            fragment.selectedItem.price = unitItem.price;
        }
        JsonArray list = jsonObject.getJsonArray("productList");
        fragment.mItems.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof JsonObject) {
                    fragment.mItems.add(parse((JsonObject) list.get(i)));
                }
            }
        }
        fragment.updateView();
    }
}
