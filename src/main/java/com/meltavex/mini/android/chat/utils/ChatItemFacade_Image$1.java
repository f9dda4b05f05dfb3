/*
 * Click listener for the cool-emotion layout that reads the facade's context field, which
 * bindContent sets before attaching this listener.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

class ChatItemFacade_Image$1 implements View.OnClickListener
{
    private ChatItemFacade_Image facade = null;
    
    ChatItemFacade_Image$1(ChatItemFacade_Image facade) {
        this.facade = facade;
    }

    @Override
    public void onClick(final View view) {
        if (facade.context == null) {
            return;
        }
                    
    }
}
