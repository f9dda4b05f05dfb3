/*
 * Shows four slide switches that mirror and edit the contact-import flags of a shared config
 * object. onCreateView inflates the annotated layout through ViewMapUtil, copies each config flag
 * into its switch and registers the fragment as listener on all four. Every later toggle comes
 * back through onChanged, which sets the switch and writes the new state into the config through
 * its setter.
 */
package com.meltavex.mini.android.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.contact.ContactOperations$ContactAssistConfig;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

/**
 * The class-level layout id is what ViewMapUtil inflates; each field annotation names the child
 * view bound to that field.
 */
@ViewMapping(R.layout.importfriends_head_image_setting)
public class ImportFriendsHeadImageSettingFragment extends BaseFragment implements SlipButton$OnChangedListener{
    
    @ViewMapping(R.id.renren_import_contact_friends)
    private SlipButton switchOne;
    
    @ViewMapping(R.id.import_contact_friends)
    private SlipButton switchTwo;
    
    @ViewMapping(R.id.hometown_import_contact_friends)
    private SlipButton switchThree;
    
    @ViewMapping(R.id.import_contact_school_friends)
    private SlipButton switchFour;
    
    private ContactOperations$ContactAssistConfig contactAssistConfig;
    
    private BaseActivity activity;
    
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The annotated switch fields are read only after this inflation call, which is what binds
        // them through their annotations.
        View view = ViewMapUtil.inflateWithInflater(this, inflater, null);
        activity = getBaseActivity();
        // The fragment keeps this config reference so that onChanged writes to the same object
        // whose flags were read here.
        contactAssistConfig = ContactOperations$ContactAssistConfig.getInstance(activity);
        // Each switch gets its initial state before any listener is attached below; the
        // switch-to-flag pairings here match the ones onChanged uses.
        switchOne.setStatus(contactAssistConfig.importSchool);
        switchTwo.setStatus(contactAssistConfig.importHometown);
        switchThree.setStatus(contactAssistConfig.importQq);
        switchFour.setStatus(contactAssistConfig.importWebsite);
        switchOne.setOnChangedListener(this);
        switchTwo.setOnChangedListener(this);
        switchThree.setOnChangedListener(this);
        switchFour.setOnChangedListener(this);
        return view;
    }

    @Override
    public final String getTitle() {
        return "导入设置";
    }

    @Override
    public final void onChanged(View view, boolean checkState) {
       ((SlipButton) view).setStatus(checkState);
        // The view is matched by identity against the four fields; a view that is none of them
        // only has its status set and changes no config flag.
        if(view == switchOne){
            contactAssistConfig.setImportSchool(checkState);
        }else if(view == switchTwo){
            contactAssistConfig.setImportHometown(checkState);
        }else if(view == switchThree){
            contactAssistConfig.setImportQq(checkState);
        }else if(view == switchFour){
            contactAssistConfig.setImportWebsite(checkState);
        }
    }
}
