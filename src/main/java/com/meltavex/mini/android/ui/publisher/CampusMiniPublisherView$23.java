/*
 * Animates two hint texts each time message 1 arrives. Every character gets a color span, one of
 * them in the highlight color, and the highlight moves one step per message. The start hint's
 * highlight moves right to left and the end hint's left to right, each wrapping at its ends. The
 * indices live on the owner view so they persist between messages.
 */
package com.meltavex.mini.android.ui.publisher;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

class CampusMiniPublisherView$23 extends Handler
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$23(CampusMiniPublisherView ownerView)
        {
            this.ownerView = ownerView;
        }

        @Override
        public void handleMessage(Message message)
        {
            // Messages other than 1 only go to the base Handler.
            switch (message.what)
            {
            case 1:
                SpannableStringBuilder startHint = new SpannableStringBuilder(this.ownerView.atStart);
                for (int i1 = -1 + this.ownerView.atStartLength; i1 >= 0; i1--)
                {
                    // The character at atStartLastIndex gets the highlight color and every other
                    // character gets the second color; each span covers exactly one character.
                    int i2 = this.ownerView.atStartLastIndex == i1 ? 436207616 : -3618616;
                    startHint.setSpan(new ForegroundColorSpan(i2), i1, 1 + i1, 33);
                }
                // The highlight steps left. With atStartLength 4 the index goes 3, 2, 1, 0, and
                // the resulting -1 is reset to 3.
                this.ownerView.atStartLastIndex = (-1 + this.ownerView.atStartLastIndex);
                if (this.ownerView.atStartLastIndex == -1)
                    this.ownerView.atStartLastIndex = (-1 + this.ownerView.atStartLength);
                this.ownerView.scrollHintView.setText(startHint);
                SpannableStringBuilder endHint = new SpannableStringBuilder(this.ownerView.atEnd);
                // The closeTag highlight walks left to right. When atStartIndex reaches
                // closeTagLength, atIndex goes back to 0.
                for (int i = 0; i < this.ownerView.atEndLength; i++)
                {
                    int n = this.ownerView.atIndex == i ? 436207616 : -3618616;
                    endHint.setSpan(new ForegroundColorSpan(n), i, 1 + i, 33);
                }
                // The highlight steps right. With atEndLength 3, atIndex goes 0, 1, 2 and then
                // wraps back to 0.
                this.ownerView.atIndex = (1 + this.ownerView.atIndex);
                if (this.ownerView.atIndex == this.ownerView.atEndLength)
                    this.ownerView.atIndex = 0;
                this.ownerView.secondHintView.setText(endHint);
                break;
            default:
                break;
            }
            super.handleMessage(message);
        }
    }
