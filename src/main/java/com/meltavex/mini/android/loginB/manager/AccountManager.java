package com.meltavex.mini.android.loginB.manager;

import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AccountManager {

    /**
     * Builds a profile for each key in Variables.recentSearchList, in list order, from the stored
     * account JSON. Keys with no stored entry are skipped.
     */
    public static List<ProfileModel> getAccounts() {
        final List<ProfileModel> list = new ArrayList<ProfileModel>();
        JsonObject jsonObject = null;
        try {
            jsonObject = ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).getUserInfo(Variables.getTopActivity());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        // A missing DAO, no stored data or a null key list all give an empty list, never null.
        if (jsonObject != null   && Variables.recentSearchList != null) {
            for (int n = 0; n < Variables.recentSearchList.size(); ++n) {
                final ProfileModel profile = parseProfile(jsonObject.getJsonObject(Variables.recentSearchList.get(n)));
                if (profile != null) {
                    list.add(profile);
                }
            }
        }
        return list;
    }

    /**
     * model must be non-null. A missing DAO is logged and the delete is skipped.
     */
    public static void deleteAccount2(ProfileModel model) {
        try {
            ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).deleteAccount(Variables.getTopActivity(),model.account);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns null for null input. Account type 2 sets isSecondType and type 1 sets isFirstType.
     * Any other value leaves both false.
     */
    public static ProfileModel parseProfile(final JsonObject ret) {
        if (ret == null) {
            return null;
        }
        final ProfileModel profile = new ProfileModel();
        profile.user_name = ret.getString("name");
        profile.uid = ret.getNum("uid");
        profile.headUrl = ret.getString("head_url");
        profile.account = ret.getString("account");
        profile.pwd = ret.getString("pwd");
        profile.thirdToken = ret.getString("third_token");
        // The stored number is narrowed to int.
        profile.loginType = (int) ret.getNum("login_type");
        profile.openId = ret.getString("open_id");
        int accountType=SettingManager.getInstance().getAccountType(profile.uid);
        profile.isSecondType = (accountType == 2);
        profile.isFirstType = (accountType == 1);
        return profile;
    }
}
